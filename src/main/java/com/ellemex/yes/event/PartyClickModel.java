package com.ellemex.yes.event;

/**
 * Posted when a party (litigant) item was tapped; carries the adapter position of the item.
 */
public class PartyClickModel {
    private int position;

    public PartyClickModel(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
