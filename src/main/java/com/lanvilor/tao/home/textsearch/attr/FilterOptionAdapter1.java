package com.lanvilor.tao.home.textsearch.attr;

import android.content.Context;

/**
 * The option chips of filter row 1 in FilterAttrAdapter; they behave as AttrChipAdapter's.
 */
public class FilterOptionAdapter1 extends AttrChipAdapter {

    public FilterOptionAdapter1(Context context) {
        super(context);
    }
}
