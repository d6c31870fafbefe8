/*
 * Caches device-type checks from the PackageManager in static Boolean fields, where null means the
 * check has not run yet. initFeatureFlags queries the watch feature once, and only on a watch goes
 * on to query the cn.google feature; it leaves the large-screen and television fields as they are.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageManager;

public final class DeviceFeatures {
    public static Boolean isWatch;
    public static Boolean isCnGoogle;
    public static Boolean isLargeScreen;
    public static Boolean isTelevision;

    public static void initFeatureFlags(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (isWatch == null) {
            isWatch = packageManager.hasSystemFeature("android.hardware.type.watch");
        }
        if (isWatch.booleanValue()) {
            if (isCnGoogle == null) {
                isCnGoogle = context.getPackageManager().hasSystemFeature("cn.google");
            }
            isCnGoogle.getClass();
        }
    }
}
