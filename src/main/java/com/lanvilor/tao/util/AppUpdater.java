/*
 * Checks the server for a newer build, offers it in a dialog, downloads the APK and starts the
 * installer only when the file is signed like the running app. checkUpdate hands the fetched JSON
 * to versionHandler, which fills the remote fields and compares version codes. Accepting the
 * dialog shows a progress dialog and starts a worker thread that streams the file and reports
 * through progressHandler. Both handlers use the no-argument Handler constructor, so this object
 * must be created on a thread with a Looper, where the dialogs run. The worker shares progress,
 * cancelled and downloadDir with those handlers.
 */
package com.lanvilor.tao.util;

import com.lanvilor.tao.ec.logistics.net.ApiConfig;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lanvilor.tao.R;
import com.lanvilor.tao.entity.VersionEntity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;

public class AppUpdater {

	private VersionEntity versionEntity;
	private int remoteVersionCode;
	private String remoteVersionName;
	private String remoteVersionDesc;
	private String downloadUrl;

	private Context context;

	private static final int MSG_PROGRESS = 1;
	private static final int MSG_DOWNLOAD_DONE = 2;

	private static final String CHECK_VERSION_URL = ApiConfig.getInstance().getBaseUrl() + "mobile/api/v0.0.1/checkVerison";

	public AppUpdater(Context context) {
		this.context = context;
	}

	public void checkUpdate() {
		OkHttpUtils.get().url(CHECK_VERSION_URL).build().execute(new StringCallback() {
			@Override
			public void onResponse(String o, int i) {
				// The response is not parsed here but posted to versionHandler, so parsing and any
				// dialog happen on that handler's thread.
				handleResponse(o, i);
			}

			@Override
			public void onError(Call call, Exception e, int i) {
				// A failed request is only printed; no dialog or toast follows.
				System.out.println(e.toString());
			}
			public void handleResponse(String string, int i){
				Message obtain = Message.obtain();
				obtain.obj = string;
				versionHandler.sendMessage(obtain);
			}
		});
	}

	private Handler versionHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			String str = (String) msg.obj;
			System.out.println(str);
			versionEntity = JSON.parseObject(str,VersionEntity.class);
			// Everything after parsing sits inside this try, so a missing field ends the check
			// after printing the stack trace, with no dialog or toast.
			try {
				remoteVersionCode = versionEntity.getVersionCode();
				remoteVersionName = versionEntity.getVersionName();
				remoteVersionDesc = versionEntity.getVersionDesc();
				downloadUrl = versionEntity.getVersionPath();

				if (isNewVersionAvailable()) {
					showUpdateDialog();
				} else {
					Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Compares against the installed versionCode of com.lanvilor.tao, falling back to 1 if that
	 * package is not found. Equal codes count as not newer: a remote 5 against a local 5 gives
	 * false, while a remote 6 gives true.
	 */
	protected boolean isNewVersionAvailable() {
		boolean ret = true;

		int versionCode = 1;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.lanvilor.tao", 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		if (this.remoteVersionCode <= versionCode)
			ret = false;

		return ret;
	}

	protected void showUpdateDialog() {
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
		builder.setTitle("软件有更新，要下载安装吗？");
		builder.setMessage(remoteVersionDesc);
		builder.setPositiveButton("更新",  new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showDownloadDialog();
			}
		});
		builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private Dialog progressDialog;
	private ProgressBar progressBar;
	/**
	 * Set by the cancel button and polled by the worker loop. Once it is true the loop exits
	 * without sending MSG_DOWNLOAD_DONE, so nothing gets installed.
	 */
	private boolean cancelled = false;
	/**
	 * Percentage written by the worker thread and read by progressHandler when MSG_PROGRESS
	 * arrives.
	 */
	private int progress;

	protected void showDownloadDialog() {
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
		builder.setTitle("下载中");

		final LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dialog_progress, null);
		progressBar = (ProgressBar) view.findViewById(R.id.id_progress);
		builder.setView(view);

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				cancelled = true;
			}
		});
		// The dialog is created and shown before the thread starts, so progressBar and
		// progressDialog are already set when the first message is handled.
		progressDialog	= builder.create();
		progressDialog.show();
		downloadApk();
	}

	private void downloadApk() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// If external storage is not mounted, the thread ends without sending any
					// message.
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						String sdpath = Environment.getExternalStorageDirectory() + "/";
						// Assigned on the worker thread and read later by installApk, after
						// MSG_DOWNLOAD_DONE.
						downloadDir = sdpath + "deepdownload";
						File file = new File(downloadDir);
						// mkdir creates only this last level under the storage root.
						if (!file.exists())
							file.mkdir();

						URL url = new URL(downloadUrl);
						HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
						try {
						conn.connect();
						InputStream is = conn.getInputStream();
						try {
						int length = conn.getContentLength();
						File apkFile = new File(downloadDir, "示例商城" + remoteVersionName + ".apk");
						FileOutputStream fos = new FileOutputStream(apkFile);
						try {
						int total = 0;

						byte[] buf = new byte[1024];
						int ch = -1;
						
						// Reads 1024-byte chunks until read returns -1, which is the only path
						// that sends MSG_DOWNLOAD_DONE. A cancel or an exception leaves the loop
						// without it.
						while (!cancelled){
							ch = is.read(buf);
							if (ch < 0) {
								progressHandler.sendEmptyMessage(MSG_DOWNLOAD_DONE);
								break;
							}
							total += ch;
							// Float division keeps the fraction: 512000 of 1024000 bytes gives 0.5
							// × 100 = 50.
							progress = (int) ((float) total / length * 100);
							// 更新进度
							progressHandler.sendEmptyMessage(MSG_PROGRESS);
							fos.write(buf, 0, ch);

						}
						} finally {
						// The nested finally blocks close the file, the stream and the connection
						// in reverse order of opening, even when a read or write throws.
						fos.close();
						}
						} finally {
						is.close();
						}
						} finally {
						conn.disconnect();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();
	}

	protected void installApk() {
		// Rebuilds the name downloadApk wrote, so downloadDir and remoteVersionName must still
		// hold that download's values.
		File apkfile = new File(downloadDir, "示例商城" + remoteVersionName + ".apk");
		if (!apkfile.exists()) {
			return;
		}
		// A file that fails the signature check is deleted rather than kept.
		if (!isSignedLikeInstalledApp(apkfile)) {
			apkfile.delete();
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		// FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	/**
	 * Returns true only when the archive declares this app's package name and its signature set
	 * equals the installed app's. An unreadable archive or an empty signature list on either side
	 * gives false.
	 */
	private boolean isSignedLikeInstalledApp(File apkFile) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
				|| !context.getPackageName().equals(archiveInfo.packageName)) {
			return false;
		}
		try {
			PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
				return false;
			}
			// Comparing HashSets ignores order and duplicates, so the same signatures in a
			// different order still match.
			return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	private String downloadDir;

	/**
	 * Runs on the creating thread's Looper, so the worker's progress reaches the UI only through
	 * these messages.
	 */
	private Handler progressHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_PROGRESS:
				progressBar.setProgress(progress);
				break;
			case MSG_DOWNLOAD_DONE:
				progressDialog.dismiss();
				// Installation starts only after the progress dialog is dismissed.
				installApk();
				break;
			}

		}
	};
}
