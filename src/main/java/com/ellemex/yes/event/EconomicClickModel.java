package com.ellemex.yes.event;

/**
 * Posted when a financial service item was tapped; carries the adapter position of the item.
 */
public class EconomicClickModel {
    private int position;

    public EconomicClickModel(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
