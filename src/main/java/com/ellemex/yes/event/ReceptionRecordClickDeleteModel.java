package com.ellemex.yes.event;

/**
 * Posted when delete was tapped on a reception visit record;
 * carries the adapter position of the item.
 */
public class ReceptionRecordClickDeleteModel {
    private int position;

    public ReceptionRecordClickDeleteModel(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
