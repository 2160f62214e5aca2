/*
 * Holds a start value plus a copy of the index list passed in, taken when the object is built; the
 * copy is exposed through getIndices.
 */
package com.lanvilor.tao.home.textsearch.event;

import java.util.ArrayList;
import java.util.List;

public class PositionList {
    private int start;
    private List<Integer> indices=new ArrayList<>();

    public PositionList(List<Integer> indices, int start) {
        this.indices.clear();
        this.indices.addAll(indices);
        this.start = start;
    }

    public List<Integer> getIndices() {
        return indices;
    }

    public int getStart() {
        return start;
    }
}
