/*
 * Names six lifecycle stages; ordinal() follows declaration order, with CREATE first and DESTROY
 * last.
 */
package com.ellemex.yes.models;

public enum ActivityLifeCycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY,
}
