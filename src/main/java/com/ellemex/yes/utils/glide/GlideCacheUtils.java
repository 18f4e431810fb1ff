package com.ellemex.yes.utils.glide;

import com.bumptech.glide.Glide;
import com.ellemex.yes.base.MyApplication;

/**
 * Clears Glide's image caches.
 */
public class GlideCacheUtils {
    private static final GlideCacheUtils INSTANCE = new GlideCacheUtils();

    private GlideCacheUtils() {
    }

    public static GlideCacheUtils getInstances() {
        return INSTANCE;
    }

    /**
     * Clears the memory cache now (call on the main thread) and the disk cache on a worker thread.
     */
    public void clearCacheMemory() {
        final Glide glide = Glide.get(MyApplication.getInstances());
        glide.clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        }).start();
    }
}
