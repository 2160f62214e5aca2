/*
 * Lets ButterKnife bind TextSearchResultActivity: bind casts the target, and createBinding returns
 * a new TextSearchResultActivityBinder, built from the finder, activity and source, as the
 * Unbinder.
 */
package com.lanvilor.tao.txtsearch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butterknife代码生成 - 文字搜索 - 商品列表.
 */
public final class TextSearchResultActivity_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return createBinding(finder, (TextSearchResultActivity) target, source);
    }

    public Unbinder createBinding(Finder finder, TextSearchResultActivity target, Object source) {
        return new TextSearchResultActivityBinder<TextSearchResultActivity>(target, finder, source);
    }
}
