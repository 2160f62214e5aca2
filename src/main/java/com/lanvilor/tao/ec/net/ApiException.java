/*
 * Turns a server state code into an unchecked exception whose message is picked per code, running
 * side effects while that message is computed. For some codes it sets the stored login flag to
 * false and opens the login screen; for others it shows a toast. Both code-taking constructors
 * compute the message in a static helper before delegating to the String constructor. So these
 * effects happen as soon as the exception is constructed, whether or not it is ever thrown.
 */
package com.lanvilor.tao.ec.net;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.common.prefs.PreferenceHelper;
import com.lanvilor.tao.MyApplication;
import com.lanvilor.tao.user.login.LoginActivity;

public class ApiException extends RuntimeException {

    public ApiException(int code) {
        this(getApiExceptionMessage(code));
    }

    /**
     * Codes 2 and 10 open the login screen, and code 10 also sets the stored login flag to false.
     * Every code yields an empty message.
     */
    private static String getApiExceptionMessage(int code) {

        switch (code) {
            case 2:
            case 10:
                PreferenceHelper.getInstance().remove("isLogin");
                PreferenceHelper.getInstance().putBoolean("isLogin", false);
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context rather than from an activity.
                Intent intent = new Intent(MyApplication.getAppContext(), LoginActivity.class);
                intent.putExtra("loginFlag", "topic_t");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getAppContext().startActivity(intent);
                break;
            default:
                break;
        }

        return "";
    }

    public ApiException(int code, String msg) {
        this(geErrorMessage(code, msg));
    }

    /**
     * Code 1 keeps the server message and toasts it. Code 2 keeps it silently while opening login.
     * Code 3 becomes a silent no-more-data message. Code 10 forces logout with a login screen and
     * a toast. Any other code, e.g. 7, becomes "未知错误: 7" and is toasted.
     */
    private static String geErrorMessage(int code, String msg) {

        String errorMessage = "";
        boolean isToast = true;

        switch (code) {
            case 2:
                Intent intent = new Intent(MyApplication.getAppContext(), LoginActivity.class);
                intent.putExtra("loginFlag", "topic_t");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getAppContext().startActivity(intent);
                isToast = false;
                break;
            case 1:
                break;
            case 3:
                msg = "没有更多数据了";
                isToast = false;
                break;
            case 10:
                msg = "异地登录";
                PreferenceHelper.getInstance().remove("isLogin");
                PreferenceHelper.getInstance().putBoolean("isLogin", false);
                Intent loginIntent = new Intent(MyApplication.getAppContext(), LoginActivity.class);
                loginIntent.putExtra("loginFlag", "topic_t");
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getAppContext().startActivity(loginIntent);
                break;
            default:
                errorMessage = "未知错误: " + code;
                msg = errorMessage;
                break;
        }

        if (isToast) {
            // The exception is usually built on a worker thread, so the toast is posted to the main thread
            final String toastMessage = msg;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getAppContext(), toastMessage, Toast.LENGTH_SHORT).show();
                }
            });
        }

        return msg;
    }

    public ApiException(String errorMsg) {
        super(errorMsg);
    }
}
