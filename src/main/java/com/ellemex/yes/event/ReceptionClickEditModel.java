package com.ellemex.yes.event;

/**
 * Posted when edit was tapped on a reception item; carries the adapter position of the item.
 */
public class ReceptionClickEditModel {
    private int position;

    public ReceptionClickEditModel(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
