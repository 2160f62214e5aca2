package com.lanvilor.tao.home;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hooks every resource load of the web view through the String-based callback.
 */
class HbActivity$2 extends WebViewClient {
  final /* synthetic */ HbActivity this$0;

  HbActivity$2(HbActivity this$0) {
    this.this$0 = this$0;
  }

  @Override
  public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
    // Runs for each request on a WebView worker thread, before loading falls through to the
    // default handling.
    HbActivity.access$3200(this.this$0, url);
    return super.shouldInterceptRequest(view, url);
  }
}
