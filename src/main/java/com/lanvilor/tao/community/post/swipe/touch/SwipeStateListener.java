/*
 * Reports drag and swipe state changes from SwipeCallback. The values 0, 1 and 2 match
 * ItemTouchHelper's idle, swipe and drag action states, so they pass through unchanged.
 */
package com.lanvilor.tao.community.post.swipe.touch;

import android.support.annotation.IntDef;
import android.support.v7.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface SwipeStateListener {
    @IntDef({STATE_IDLE, STATE_SWIPE, STATE_DRAG})
    @Retention(RetentionPolicy.SOURCE)
    @interface SwipeStateDef {
    }

    int STATE_IDLE = 0;
    int STATE_SWIPE = 1;
    int STATE_DRAG = 2;

    void onStateChanged(RecyclerView.ViewHolder viewHolder, @SwipeStateDef int actionState);
}
