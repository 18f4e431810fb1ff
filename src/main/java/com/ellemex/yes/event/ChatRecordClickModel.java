package com.ellemex.yes.event;

/**
 * Posted when a chat record item was tapped; carries the adapter position of the item.
 */
public class ChatRecordClickModel {
    private int position;

    public ChatRecordClickModel(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
