/*
 * Fades the toolbar of the web view screen toward an opaque fixed colour as the page scrolls down.
 * The top button is shown only once the toolbar is fully opaque, and topBtnShown prevents
 * redundant visibility changes.
 */
package com.lanvilor.tao.activity;

import android.graphics.Color;
import android.view.View;

import com.lanvilor.tao.view.MyWebView;

class HtmlActivityScrollListener implements MyWebView.OnScrollChangedListener {
  final HtmlActivity activity;

  HtmlActivityScrollListener(HtmlActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollChanged(View view, int l, int t, int oldl, int oldt) {
    // 在滑动过程中，根据Y值不断设置标题栏背景的透明度
    if (t <= 510 && t >= 0) {
      // Alpha is TRANSPARENT (0) plus t/2: t=200 gives 100 and t=510 gives 255, and the range
      // check keeps it within 0 to 255.
      activity.toolbar.setBackgroundColor(Color.argb((android.graphics.Color.TRANSPARENT + t / 2), 253, 99, 99));
      if(activity.topBtnShown){
        activity.topBtnShown = false;
        activity.topBtn.setVisibility(View.GONE);
      }

    }
    // At exactly t=510 both branches run: the first hides the button and this one shows it again,
    // so it ends visible.
    if (t >= 510) {//颜色到完全不透明
      activity.toolbar.setBackgroundColor(Color.argb(255, 253, 99, 99));
      if(!activity.topBtnShown){
        activity.topBtnShown = true;
        activity.topBtn.setVisibility(View.VISIBLE);
      }

    }
  }
}
