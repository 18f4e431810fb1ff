package com.ellemex.yes.event;

/**
 * Posted when edit was tapped on a reception visit record;
 * carries the adapter position of the item.
 */
public class ReceptionRecordClickEditModel {
    private int position;

    public ReceptionRecordClickEditModel(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
