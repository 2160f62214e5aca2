package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

/**
 * A category of the national pavilion.
 */
@Keep
public class NationalCateEntity {
}
