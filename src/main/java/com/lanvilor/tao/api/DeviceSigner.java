/*
 * Reads the device's network hardware address and packs it, together with caller-supplied values
 * and device details, into "##"-separated strings that are RSA-encrypted with a public key loaded
 * from the app asset named "public". getMacAddress chooses its source by Android version: from
 * Marshmallow on it reads the wlan0 sysfs file with an eth0 fallback, and below that it asks
 * WifiManager. Each encrypt method opens the asset and parses the key afresh on every call, and a
 * failure while loading the key or encrypting is printed and turned into a null result. The
 * methods share no state and can be called in any order.
 */
package com.lanvilor.tao.api;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.lanvilor.deeplibrary.util.RsaCrypto;

import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.security.interfaces.RSAPublicKey;

/**
 * 获取设备mac地址并用assets中的公钥做RSA加密
 */
public class DeviceSigner {


	/**
	 * 获取mac地址
	 *
	 * @param context
	 * @return
	 */
	public static String getMacAddress(Context context) {
      // API level 23 and above read the sysfs file; earlier versions query WifiManager, and the
      // two paths return different formats.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return readSystemMacAddress(context);
		} else {
			return getWifiMacAddress(context);
		}
	}

	/**
	 * 单独获取WIFI地址
	 *
	 * @param context
	 * @return
	 */
	private static String getWifiMacAddress(Context context) {
		// Twelve zeros stay the result when WiFi is unavailable, the connection info is null, the
		// reported address is empty or an exception is thrown.
		String macAddr = "000000000000";
		try {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
			if (info != null) {
				if (!TextUtils.isEmpty(info.getMacAddress())) {
					// Strips colons, so a reported aa:bb:cc:dd:ee:ff becomes aabbccddeeff; letter
					// case is left as reported.
					macAddr = info.getMacAddress().replace(":", "");
				}
			} else {
				macAddr = "000000000000";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return macAddr;
	}

	/**
	 * Android6.0获取Mac方式
	 *
	 * @param context
	 * @return
	 */
	private static String readSystemMacAddress(Context context) {
		// str starts non-null only so the loop below runs at least once; the loop ends at the
		// first line read or at end of stream.
		String str = "";
		String macSerial = "";
		java.lang.Process pp = null;
		LineNumberReader input = null;
		try {
			// Runs cat in a child process and reads its output; only the first line, trimmed, is
			// kept, colons included.
			pp = Runtime.getRuntime().exec(
			    "cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			input = new LineNumberReader(ir);
			for (; null != str; ) {
				str = input.readLine();
				if (str != null) {
					macSerial = str.trim();// 去空格
					break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Reader and process are released in finally whether reading succeeded or not; destroy
			// ends the child process.
			if (input != null) {
				try {
					input.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (pp != null) {
				pp.destroy();
			}
		}
		//上面的mac地址有时读取不出来，这里从eth0再次读取
		if (macSerial == null || "".equals(macSerial)) {
			try {
				// The fallback upper-cases the text and keeps its first 17 characters, the length
				// of AA:BB:CC:DD:EE:FF. A missing file or shorter content throws, and the
				// exception is caught, so the empty macSerial is returned.
				return readFile("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return macSerial;
	}

	/**
	 * Reads the whole file through readText using the platform default charset.
	 */
	private static String readFile(String path) throws Exception {
		FileReader fileReader = new FileReader(path);
		String strText = readText(fileReader);
		fileReader.close();
		return strText;
	}

	private static String readText(Reader reader) throws Exception {
		StringBuilder stringBuilder = new StringBuilder();
		char[] buf = new char[4096];
		// read returns -1 at end of stream; until then each chunk of up to 4096 chars is appended.
		int r = reader.read(buf);
		while (r >= 0) {
			stringBuilder.append(buf, 0, r);
			r = reader.read(buf);
		}
		return stringBuilder.toString();
	}

	/**
	 * 加密mac
	 * 
	 * @param context
	 * @return String
	 */
	public static String encryptMac(Context context) {
		try {
			InputStream is = context.getAssets().open("public");
			RSAPublicKey publicKey = (RSAPublicKey) RsaCrypto.readPublicKey(is);
			// The plaintext is the address exactly as getMacAddress returns it, so its format
			// depends on which version branch ran.
			return RsaCrypto.encryptWithPublicKey(getMacAddress(context), publicKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 加密 用户名,密码
	 * 
	 * @param context
	 * @param names
	 * @param passwd
	 * @return String
	 */
	public static String encryptWithDeviceInfo(Context context,String names,String passwd) {
		try {
			InputStream is = context.getAssets().open("public");
			RSAPublicKey publicKey = (RSAPublicKey) RsaCrypto.readPublicKey(is);
			// With names "u" and passwd "p" the plaintext is u##p##<address>##android.
			String str = names + "##" + passwd + "##" +getMacAddress(context) + "##"
			+ "android";
			return RsaCrypto.encryptWithPublicKey(str, publicKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 加密数据(时间戳)
	 * 
	 * @param context
	 * @param _url
	 * @param data
	 * @return String
	 */
	public static String encryptWithTimestamp(Context context, String _url, String data) {
		// getMacAddress runs again while building the string, so the address is read twice per
		// call.
		Log.i("mac地址:", getMacAddress(context));
		Log.i("手机型号:", Build.MODEL);
		Log.i("SDK版本:", Build.VERSION.SDK);
		Log.i("系统版本:", Build.VERSION.RELEASE);
		// Data length precedes the data, then a millisecond timestamp: url U and data "abc" give
		// U##3##abc##<millis>##<address>##android:<release>(<model>). data must be non-null
		// because length() is called outside the try.
		String str =
				_url + "##" + data.length() + "##" + data + "##"
				+ System.currentTimeMillis() + "##" + getMacAddress(context) + "##"
				+ "android:" + Build.VERSION.RELEASE + "(" + Build.MODEL + ")";
		try {
			InputStream is = context.getAssets().open("public");
			RSAPublicKey publicKey = (RSAPublicKey) RsaCrypto.readPublicKey(is);
			return RsaCrypto.encryptWithPublicKey(str, publicKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 加密数据(url, 参数, 数值, body, 时间戳)
	 * 
	 * @param context
	 * @param url
	 * @param pamras
	 * @param lon
	 * @param body
	 * @return String
	 */
	public static String encryptWithValue(Context context,String url,String pamras,long lon,String body) {
		Log.i("mac地址:", getMacAddress(context));
		Log.i("手机型号:", Build.MODEL);
		Log.i("SDK版本:", Build.VERSION.SDK);
		Log.i("系统版本:", Build.VERSION.RELEASE);
		// No length is computed here, so null arguments are simply joined as the text null.
		String str =
				url + "##" + pamras + "##" 
				+ lon + "##" + body + "##"
				+System.currentTimeMillis() + "##" 
				+ getMacAddress(context) + "##"	+ "android:" + Build.VERSION.RELEASE + "(" + Build.MODEL + ")";
		try {
			InputStream is = context.getAssets().open("public");
			RSAPublicKey publicKey = (RSAPublicKey) RsaCrypto.readPublicKey(is);
			return RsaCrypto.encryptWithPublicKey(str, publicKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 加密数据(body)
	 * 
	 * @param context
	 * @param _url
	 * @param args
	 * @param body
	 * @return String
	 */
	public static String encryptWithBody(Context context, String _url, String args, String body) {
		Log.i("mac地址:", getMacAddress(context));
		Log.i("手机型号:", Build.MODEL);
		Log.i("SDK版本:", Build.VERSION.SDK);
		Log.i("系统版本:", Build.VERSION.RELEASE);
		// body.length() is evaluated outside the try, so a null body throws instead of returning
		// null.
		String str =
				_url + "##" + args + "##" + body.length() + "##" + body + "##"
				+ System.currentTimeMillis() + "##" + getMacAddress(context) + "##"
				+ "android:" + Build.VERSION.RELEASE + "(" + Build.MODEL + ")";
		try {
			InputStream is = context.getAssets().open("public");
			RSAPublicKey publicKey = (RSAPublicKey) RsaCrypto.readPublicKey(is);
			return RsaCrypto.encryptWithPublicKey(str, publicKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 加密四个string类型的参数
	 * 
	 * @param context
	 * @param first
	 * @param second
	 * @param third
	 * @param fourth
	 * @return String
	 */
	public static String encryptFields(Context context, String first, String second, String third, String fourth) {
		Log.i("mac地址:", getMacAddress(context));
		Log.i("手机型号:", Build.MODEL);
		Log.i("SDK版本:", Build.VERSION.SDK);
		Log.i("系统版本:", Build.VERSION.RELEASE);
		// Only the four values are joined; address and device details are logged above but not
		// included.
		String str = first + "##" + second + "##" + third+ "##" + fourth;
		System.out.println("上传的msg长度==========="+str.length());
		try {
			InputStream is = context.getAssets().open("public");
			RSAPublicKey publicKey = (RSAPublicKey) RsaCrypto.readPublicKey(is);
			return RsaCrypto.encryptWithPublicKey(str, publicKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 加密三个string类型的参数
	 *
	 * @param context
	 * @param first
	 * @param second
	 * @param third
	 * @return String
	 */
	public static String encryptJoined(Context context, String first, String second, String third) {
		try {
			InputStream is = context.getAssets().open("public");
			RSAPublicKey publicKey = (RSAPublicKey) RsaCrypto.readPublicKey(is);
			// Three values become first##second##third; no device data is added.
			String str =
					first + "##" + second + "##" + third;
			return RsaCrypto.encryptWithPublicKey(str, publicKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 加密两个string类型的参数
	 *
	 * @param context
	 * @param first
	 * @param second
	 * @return String
	 */
	public static String encryptPair(Context context, String first, String second) {
		try {
			InputStream is = context.getAssets().open("public");
			RSAPublicKey publicKey = (RSAPublicKey) RsaCrypto.readPublicKey(is);
			// Two values become first##second before encryption.
			String str =
					first + "##" + second;
			return RsaCrypto.encryptWithPublicKey(str, publicKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
