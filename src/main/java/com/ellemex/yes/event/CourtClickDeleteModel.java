package com.ellemex.yes.event;

/**
 * Posted when delete was tapped on a court session item; carries the adapter position of the item.
 */
public class CourtClickDeleteModel {
    private int position;

    public CourtClickDeleteModel(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
