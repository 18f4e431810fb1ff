package com.ellemex.yes.event;

/**
 * Posted when a court session item was tapped; carries the adapter position of the item.
 */
public class CourtClickModel {
    private int position;

    public CourtClickModel(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
