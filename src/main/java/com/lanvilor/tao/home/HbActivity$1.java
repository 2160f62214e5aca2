package com.lanvilor.tao.home;

import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lanvilor.deeplibrary.AppManager;
import com.lanvilor.tao.ec.courtesyrecommended.dialog.InviteDialog;
import com.lanvilor.tao.main.MainActivity;

/**
 * Routes the page's JavaScript alerts into app actions; every alert is consumed here, so no alert
 * dialog is ever shown.
 */
class HbActivity$1 extends WebChromeClient {
  final /* synthetic */ HbActivity this$0;

  HbActivity$1(HbActivity this$0) {
    this.this$0 = this$0;
  }

  @Override
  public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    // Checks run in this order and only the first match acts, so a message containing both "1" and
    // "2" only goes back.
    if (message.contains("1")) {
      this.this$0.onBackPressedSupport();
    } else if (message.contains("2")) {
      this.this$0.inviteDialog = new InviteDialog(this.this$0, this.this$0);
      this.this$0.inviteDialog.setShareInfo(17, 0L, "");
    } else if (message.contains("3")) {
      AppManager.getInstance().finishAllActivity();
      this.this$0.startActivity(new Intent(this.this$0, MainActivity.class).putExtra("currentTab", 1));
    }
    // Cancelling completes the page's alert call; returning true stops WebView from showing its
    // own dialog.
    result.cancel();
    return true;
  }
}
