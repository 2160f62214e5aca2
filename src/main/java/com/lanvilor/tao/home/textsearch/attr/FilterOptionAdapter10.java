package com.lanvilor.tao.home.textsearch.attr;

import android.content.Context;

/**
 * The option chips of filter row 10 in FilterAttrAdapter; they behave as AttrChipAdapter's.
 */
public class FilterOptionAdapter10 extends AttrChipAdapter {

    public FilterOptionAdapter10(Context context) {
        super(context);
    }
}
