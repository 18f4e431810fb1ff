package com.ellemex.yes.event;

/**
 * Posted when delete was tapped on a party item; carries the adapter position of the item.
 */
public class PartyClickDeleteModel {
    private int position;

    public PartyClickDeleteModel(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
