/*
 * Callback that a clickable span invokes when tapped, receiving the span's stored position.
 */
package com.lanvilor.tao.community.topic.span;

public interface OnSpanClickListener {
    void onSpanClick(int position);
}
