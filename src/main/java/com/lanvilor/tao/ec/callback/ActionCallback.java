/*
 * Declares five argument-less action callbacks that an implementer supplies for a caller to
 * invoke.
 */
package com.lanvilor.tao.ec.callback;

public interface ActionCallback {
    void action1();

    void action2();

    void action3();

    void action4();

    void action5();
}
