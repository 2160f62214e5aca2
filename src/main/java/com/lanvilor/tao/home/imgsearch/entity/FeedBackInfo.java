package com.lanvilor.tao.home.imgsearch.entity;

import android.support.annotation.Keep;

/**
 * The data of the feedBackInfo answer. No caller reads a field of it.
 */
@Keep
public class FeedBackInfo {
}
