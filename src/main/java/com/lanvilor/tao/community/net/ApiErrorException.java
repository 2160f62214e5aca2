/*
 * Turns server error codes into an exception message and acts on some codes as a side effect.
 * Certain codes clear the stored login flag and open the login screen from the application
 * context. The two-argument form also shows the message as a toast on the main thread. The helpers
 * are static because they run inside this(...), before the superclass exists, so every effect
 * fires the moment the exception is constructed.
 */
package com.lanvilor.tao.community.net;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.common.prefs.PreferenceHelper;
import com.lanvilor.tao.MyApplication;
import com.lanvilor.tao.user.login.LoginActivity;

class ApiErrorException extends RuntimeException {


    public ApiErrorException(int errorCode) {
        this(handleErrorCode(errorCode));
    }

    /**
     * Every code yields an empty message. Codes 2 and 10 both mark the user logged out and launch
     * LoginActivity, while any other code does nothing more.
     */
    private static String handleErrorCode(int errorCode) {
        String errorMessage = "";
        switch (errorCode) {
            case 2:
                PreferenceHelper.getInstance().remove("isLogin");
                PreferenceHelper.getInstance().putBoolean("isLogin", false);//退出登录时设置该值为false。
                Intent loginIntent = new Intent(MyApplication.getAppContext(), LoginActivity.class);
                loginIntent.putExtra("loginFlag", "topic_t");
                // NEW_TASK is required because the activity is started from the application
                // context rather than from an Activity.
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getAppContext().startActivity(loginIntent);
                break;
            case 3:
                errorMessage = "";
                break;
            case 10:
                PreferenceHelper.getInstance().remove("isLogin");
                PreferenceHelper.getInstance().putBoolean("isLogin", false);//退出登录时设置该值为false。
                Intent intent = new Intent(MyApplication.getAppContext(), LoginActivity.class);
                intent.putExtra("loginFlag", "topic_t");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getAppContext().startActivity(intent);
                break;
        }
        return errorMessage;
    }

    public ApiErrorException(int errorCode, String result) {
        this(handleErrorWithToast(errorCode, result));
    }

    /**
     * Chooses both the message and whether to toast. Code 1 keeps the server text. Code 2 opens
     * login without clearing the login flag and without a toast. Code 3 is silent with an empty
     * message. Code 10 logs out and sets an empty message. Any other code replaces the text with
     * the code's digits, so 500 becomes "500".
     */
    private static String handleErrorWithToast(int errorCode, String errorD) {
        String errorMessage = errorD;
        boolean isShowDialog = true;
        switch (errorCode) {
            case 1:
                break;
            case 2:
                isShowDialog = false;
                Intent intent = new Intent(MyApplication.getAppContext(), LoginActivity.class);
                intent.putExtra("loginFlag", "topic_t");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getAppContext().startActivity(intent);
                break;
            case 3:
                errorMessage = "";
                isShowDialog = false;
                break;
            case 10:
                errorMessage = "";
                PreferenceHelper.getInstance().remove("isLogin");
                PreferenceHelper.getInstance().putBoolean("isLogin", false);//退出登录时设置该值为false。
                Intent loginIntent = new Intent(MyApplication.getAppContext(), LoginActivity.class);
                loginIntent.putExtra("loginFlag", "topic_t");
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getAppContext().startActivity(loginIntent);
                break;
            default:


                errorMessage = errorCode + "";
                break;

        }
        // The message is copied into a final local because the anonymous Runnable can only capture
        // final variables, and errorMessage is reassigned above.
        if (isShowDialog) {
            // This runs on the io thread inside map(), so the toast is posted to the main thread.
            final String message = errorMessage;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
        return errorMessage;
    }

    public ApiErrorException(String errorMessage) {
        super(errorMessage);
    }
}
