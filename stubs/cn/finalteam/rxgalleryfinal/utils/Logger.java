/** Stand-in for rxgalleryfinal's Logger (library not served): writes to logcat under "RxGalleryFinal". */
package cn.finalteam.rxgalleryfinal.utils;

import android.util.Log;

public class Logger {
    public static void i(String msg) {
        Log.i("RxGalleryFinal", String.valueOf(msg));
    }
}
