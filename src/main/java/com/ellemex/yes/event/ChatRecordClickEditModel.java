package com.ellemex.yes.event;

/**
 * Posted when edit was tapped on a chat record item; carries the adapter position of the item.
 */
public class ChatRecordClickEditModel {
    private int position;

    public ChatRecordClickEditModel(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
