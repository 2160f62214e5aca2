/*
 * Wraps a single mutable boolean so several pieces of code can read and change one shared flag.
 */
package com.lanvilor.tao.ec.refund;

public class BooleanHolder{
    boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
