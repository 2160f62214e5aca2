package com.lanvilor.tao.community.notice.custom;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator of the notice lists: the default add, remove and change animations.
 */
public class NoticeItemAnimator extends DefaultItemAnimator {
}
