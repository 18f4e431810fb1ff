package com.ellemex.yes.utils;

import android.os.SystemClock;

/**
 * Detects a second tap that follows the previous one within a given time.
 */
public class GetTime {
    private static final GetTime INSTANCE = new GetTime();
    private long lastTime;
    private boolean hasLast;

    private GetTime() {
    }

    public static GetTime getInstance() {
        return INSTANCE;
    }

    /**
     * True when the previous call was less than ms milliseconds ago. Every call records its time.
     */
    public synchronized boolean isFastDoubleClick(long ms) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = hasLast && now - lastTime < ms;
        lastTime = now;
        hasLast = true;
        return fast;
    }
}
