package com.ellemex.yes.event;

/**
 * Posted when delete was tapped on a reception item; carries the adapter position of the item.
 */
public class ReceptionClickDeleteModel {
    private int position;

    public ReceptionClickDeleteModel(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
