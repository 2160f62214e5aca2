/*
 * Callback that a countdown view runs once its timer reaches zero.
 */
package com.lanvilor.tao.ec.buylimit.countdowntimer.base;

public interface CountDownListener {

    /**
     * 倒计时结束后触发该回调
     */
    public void onCountdownFinished();

}
