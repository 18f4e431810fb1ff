package com.ellemex.yes.event;

/**
 * Posted from an emergency contact row: the row's position and the action
 * (type 0 edit, any other value delete, as SosConnectActivity reads it).
 */
public class ConnectClickEvent {
    private int position;
    private int type;

    public ConnectClickEvent(int position, int type) {
        this.position = position;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}
