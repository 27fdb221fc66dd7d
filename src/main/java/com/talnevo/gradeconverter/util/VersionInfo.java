/*
 * Builds a display string such as "Version : 1.2(34)" from the app's own package info. It uses the
 * long version code above O_MR1 and the int field otherwise, and returns "Error" if the package
 * lookup fails.
 */
package com.talnevo.gradeconverter.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class VersionInfo {
    public static final VersionInfo INSTANCE = new VersionInfo();

    private VersionInfo() {}

    public final String getVersionText(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            StringBuilder result = new StringBuilder("Version : ");
            result.append(pInfo.versionName).append("(");
            // getLongVersionCode exists only from API 28, the first level above O_MR1.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                result.append(pInfo.getLongVersionCode());
            } else {
                result.append(pInfo.versionCode);
            }
            result.append(")");
            return result.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "Error";
        }
    }
}
