/*
 * Gives ImageSaver a screen's context, its launch intent and a hook that shows the image URLs.
 */
package com.lanvilor.tao.community.usercenter.bigphotobrows;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface ImageBrowser {

    Context getContext();

    Intent getIntent();

    void showImages(List<String> url, int currentItem);

}
