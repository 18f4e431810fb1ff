package com.ellemex.yes.event;

/**
 * Posted when delete was tapped on a financial service item;
 * carries the adapter position of the item.
 */
public class EconomicClickDeleteModel {
    private int position;

    public EconomicClickDeleteModel(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
