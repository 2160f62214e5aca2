package com.lanvilor.tao.community.post.entity;

import android.support.annotation.Keep;

/**
 * An image of a new post. PostActivity only declares fields of this type; the picked images
 * themselves travel as LocalMedia.
 */
@Keep
public class PostImgEntity {
}
