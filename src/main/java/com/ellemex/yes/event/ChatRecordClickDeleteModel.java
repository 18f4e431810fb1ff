package com.ellemex.yes.event;

/**
 * Posted when delete was tapped on a chat record item; carries the adapter position of the item.
 */
public class ChatRecordClickDeleteModel {
    private int position;

    public ChatRecordClickDeleteModel(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
