/*
 * Reads the versionName of the app's own package from the PackageManager, through a singleton that
 * keeps no state.
 */
package com.ellemex.yes.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version.
 */
public class VersionUtils {
    private static final VersionUtils INSTANCE = new VersionUtils();

    private VersionUtils() {
    }

    public static VersionUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The manifest's versionName ("" when it cannot be read).
     */
    public String getVersionName(Context context) {
        try {
            // Flags 0 asks for no extra package details; a null versionName and a failed lookup
            // both become an empty string.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
