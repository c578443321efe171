package com.galletor.workman.utils;

import android.content.Context;

import com.galletor.workman.WorkManApplication;

public class DeviceUtils {

    /**
     * The installed package's versionCode as text, or null where it can't be read.
     */
    public static String getVersionCode() {
        try {
            Context ctx = WorkManApplication.getAppInstance();
            return String.valueOf(ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            return null;
        }
    }
}
