package com.lanvilor.tao.net;

import android.support.annotation.Keep;

/**
 * The answer of the picture pre-search (a form post of the uploaded picture's tfsid); no caller
 * reads any of it.
 */
@Keep
public class PreSearchResult {
}
