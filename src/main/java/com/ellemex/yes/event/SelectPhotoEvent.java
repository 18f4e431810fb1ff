package com.ellemex.yes.event;

/**
 * Posted by a cell of a photo grid: position of the cell and what happened to it
 * (type "close", "click", "brower", ...). extra is an optional value (callers pass "").
 */
public class SelectPhotoEvent {
    private int position;
    private String type;
    private String extra;

    public SelectPhotoEvent(int position, String type, String extra) {
        this.position = position;
        this.type = type;
        this.extra = extra;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }
}
