/*
 * Receives the adapter position of a tapped ware row.
 */
package com.lanvilor.tao.community.post.adapter;

/**
 * wareItem点击事件
 */

public interface WareClickListener {

    void onItemClick(int position);
}
