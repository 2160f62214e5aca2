/*
 * Turns a server state code into the message of an unchecked exception. For some codes it also
 * acts before the exception exists: it clears the stored "isLogin" flag, starts LoginActivity or
 * posts a Toast. Because this work runs inside the constructors, any Rx map step that builds one
 * of these triggers it on the thread that step runs on, as the steps in BaseRxApi and its
 * subclasses do.
 */
package com.lanvilor.tao.home.net;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.common.prefs.PreferenceHelper;
import com.lanvilor.tao.MyApplication;
import com.lanvilor.tao.user.login.LoginActivity;

public class ApiException extends RuntimeException {

    public ApiException(int code) {
        this(handleErrorCode(code));
    }

    /**
     * Returns the code as text, e.g. 7 gives "7". For codes 2 and 10 it first resets the login
     * flag and opens LoginActivity, and it never shows a Toast.
     */
    private static String handleErrorCode(int code) {
        String errorInfo = "" + code;
        switch (code) {
            case	2 :
            case	10 :
                // 清除登录状态并跳转到登录页
                PreferenceHelper.getInstance().remove("isLogin");
                PreferenceHelper.getInstance().putBoolean("isLogin",false);
                Intent loginIntent = new Intent(MyApplication.getAppContext(),LoginActivity.class);
                loginIntent.putExtra("loginFlag","topic_t");
                // An activity started from the application context rather than from an Activity
                // needs FLAG_ACTIVITY_NEW_TASK.
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getAppContext().startActivity(loginIntent);
                break;
            default:
                break;
        }
        return errorInfo;
    }

    public ApiException(int code, String stateMsg) {
        this(handleError(code,stateMsg));
    }

    private static String handleError(int code,String stateMsg) {
        // Code 1 keeps stateMsg as the message. Code 2 keeps it but only opens LoginActivity.
        // Codes 3 and 10 blank it. Any other code replaces it with the code text, e.g. 7 gives
        // "7". flag decides whether a Toast follows, and only codes 2 and 3 clear it.
        String errorInfo = stateMsg;
        boolean flag = true;
        switch (code) {
            case 1	:
                break;
            case	2:
                // 跳转到登录页，不提示
                Intent intent = new Intent(MyApplication.getAppContext(),LoginActivity.class);
                intent.putExtra("loginFlag","topic_t");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getAppContext().startActivity(intent);
                flag = false;
                break;
            case 3:
                // An empty message is what executeWithRetry in BaseRxApi treats as the signal to
                // resubscribe.
                errorInfo = "";
                flag = false;
                break;
            case	10 :
                    errorInfo ="";
                // 清除登录状态并跳转到登录页
                PreferenceHelper.getInstance().remove("isLogin");
                PreferenceHelper.getInstance().putBoolean("isLogin",false);
                Intent loginIntent = new Intent(MyApplication.getAppContext(),LoginActivity.class);
                loginIntent.putExtra("loginFlag","topic_t");
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getAppContext().startActivity(loginIntent);
                break;
            default:
                errorInfo = ""+code;
                break;
        }
        if(flag) {
            // 在主线程弹出提示
            final String message = errorInfo;
            // The Toast is posted to the main looper because this code can run on an io thread,
            // and a Toast must be shown from a looper thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
        return errorInfo;
    }

    /**
     * Stores the message as given with no side effects; the other two constructors end here once
     * their handler has run.
     */
    public ApiException(String detailMessage) {
        super(detailMessage);
    }
}
