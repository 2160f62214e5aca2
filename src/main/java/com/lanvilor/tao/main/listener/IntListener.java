/*
 * Callback pair that receives a position when it is shown or hidden.
 */
package com.lanvilor.tao.main.listener;

public interface IntListener {

    void onShown(int position);

    void onHidden(int position);


}
