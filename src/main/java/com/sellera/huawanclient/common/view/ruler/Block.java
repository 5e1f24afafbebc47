package com.sellera.huawanclient.common.view.ruler;

/**
 * A run of 30-minute blocks on the ruler, from startIndex to endIndex, both included. Indexes count
 * from midnight two days before the ruler's date (see RulerUtil). A new Block selects nothing: both
 * indexes are -1.
 */
public class Block {
    private int startIndex = -1;
    private int endIndex = -1;

    public Block() {
    }

    public Block(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public boolean contains(int index) {
        return index >= startIndex && index <= endIndex;
    }
}
