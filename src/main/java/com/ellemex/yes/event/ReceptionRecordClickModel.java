package com.ellemex.yes.event;

/**
 * Posted when a reception visit record was tapped; carries the adapter position of the item.
 */
public class ReceptionRecordClickModel {
    private int position;

    public ReceptionRecordClickModel(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
