/*
 * Mutable pair of int bounds. The constructor and setters store start and end as given, with no
 * check on how the two are ordered.
 */
package com.lanvilor.tao.community.topic;

public class IntRange {

    private int start;
    private int end;

    public IntRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
