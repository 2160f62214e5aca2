package com.lanvilor.tao.home.textsearch.attr;

import android.content.Context;

/**
 * The option chips of filter row 0 in FilterAttrAdapter; they behave as AttrChipAdapter's.
 */
public class FilterOptionAdapter0 extends AttrChipAdapter {

    public FilterOptionAdapter0(Context context) {
        super(context);
    }
}
