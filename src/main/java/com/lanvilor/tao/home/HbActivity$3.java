package com.lanvilor.tao.home;

import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Request-object variant of the resource hook; WebResourceRequest arrived in API 21.
 */
class HbActivity$3 extends WebViewClient {
  final /* synthetic */ HbActivity this$0;

  HbActivity$3(HbActivity this$0) {
    this.this$0 = this$0;
  }

  @Override
  public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
    String url = null;
    // Below API 21 the url stays null and is passed on as null.
    if (Build.VERSION.SDK_INT >= 21) {
      url = request.getUrl().toString();
    }
    HbActivity.access$3200(this.this$0, url);
    return super.shouldInterceptRequest(view, url);
  }
}
