package com.ellemex.yes.event;

/**
 * Posted when a reception item was tapped; carries the adapter position of the item.
 */
public class ReceptionClickModel {
    private int position;

    public ReceptionClickModel(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
