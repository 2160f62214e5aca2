/*
 * Receives drag moves and swipes from SwipeCallback as adapter positions.
 */
package com.lanvilor.tao.community.post.swipe.touch;

public interface SwipeMoveListener {
    boolean onMove(int fromPosition, int toPosition);

    void onSwiped(int position);
}
