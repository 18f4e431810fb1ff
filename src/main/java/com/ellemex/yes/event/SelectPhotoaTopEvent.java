package com.ellemex.yes.event;

/**
 * Posted by a cell of the upper photo grid: position of the cell and what happened to it
 * (type "close", "click", "brower", ...). extra is an optional value (callers pass "").
 */
public class SelectPhotoaTopEvent {
    private int position;
    private String type;
    private String extra;

    public SelectPhotoaTopEvent(int position, String type, String extra) {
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
