package com.ellemex.yes.event;

/**
 * Posted when edit was tapped on a financial service item;
 * carries the adapter position of the item.
 */
public class EconomicClickEditModel {
    private int position;

    public EconomicClickEditModel(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
