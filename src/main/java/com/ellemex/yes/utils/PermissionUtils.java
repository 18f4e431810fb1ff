package com.ellemex.yes.utils;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.ellemex.yes.base.MyApplication;

/**
 * Runtime permission checks against the application.
 */
public class PermissionUtils {
    private static final PermissionUtils INSTANCE = new PermissionUtils();

    private PermissionUtils() {
    }

    public static PermissionUtils getInstance() {
        return INSTANCE;
    }

    /**
     * True when at least one of the permissions is not granted.
     */
    public boolean lacksPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(MyApplication.getInstances(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
