/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), a third-party sign-in service that
 * can't be had here. getPlatformInfo hands back at once the profile of a per-platform test
 * identity (settable with setTestIdentity) under the keys the callers read.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, String[]> identities = new EnumMap<>(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Sets the account that signing in with the platform yields. */
    public static void setTestIdentity(SHARE_MEDIA platform, String uid, String name, String gender, String iconUrl) {
        identities.put(platform, new String[]{uid, name, gender, iconUrl});
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String[] identity = identities.get(platform);
        if (identity == null) {
            String uid = "test-" + platform.name().toLowerCase();
            identity = new String[]{uid, "Test " + platform.name(), "男", ""};
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", identity[0]);
        data.put("openid", identity[0]);
        data.put("id", identity[0]);
        data.put("unionid", identity[0]);
        data.put("name", identity[1]);
        data.put("gender", identity[2]);
        data.put("iconurl", identity[3]);
        data.put("accessToken", "token-" + identity[0]);
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
