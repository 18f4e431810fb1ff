/**
 * Stand-in for rxgalleryfinal's RxBusResultDisposable (library not served): the callback the app
 * subclasses to receive a picked-image event; the picker calls onNext on the main thread.
 */
package cn.finalteam.rxgalleryfinal.rxbus;

import android.util.Log;

public abstract class RxBusResultDisposable<T> {

    protected abstract void onEvent(T t) throws Exception;

    /** Delivers one event; an exception from the app's handler is logged, not rethrown. */
    public final void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            Log.e("RxGalleryFinal", "onEvent failed", e);
        }
    }
}
