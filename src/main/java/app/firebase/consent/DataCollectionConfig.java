/*
 * Decides once, at construction, whether data collection starts out enabled. A stored shared
 * preference wins. Without one, the manifest meta-data flag is used, and the default is true. The
 * result goes into an AtomicBoolean next to the event publisher.
 */
package app.firebase.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.event.EventPublisher;
import app.listener.DeviceProtectedStorage;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DataCollectionConfig {
    public final EventPublisher eventPublisher;
    public final AtomicBoolean dataCollectionEnabled;

    public DataCollectionConfig(Context context, String persistenceKey, EventPublisher eventPublisher) {
        Context safeContext = context;
        // safeContext is used only for the package-manager lookup; the preferences are read
        // through the context argument.
        if (!DeviceProtectedStorage.isDirectBootContext(context)) {
            safeContext = DeviceProtectedStorage.createDeviceProtectedContext(context);
        }
        // The file name ends with the persistence key, so each key gets its own store; mode 0 is
        // MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, 0);
        this.eventPublisher = eventPublisher;
        boolean enabled = true;
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
            enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            // Without a stored preference, fall back to the manifest meta-data.
            try {
                PackageManager packageManager = safeContext.getPackageManager();
                if (packageManager != null) {
                    // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be
                    // filled in.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(safeContext.getPackageName(), 128);
                    if (applicationInfo != null) {
                        Bundle bundle = applicationInfo.metaData;
                        if (bundle != null && bundle.containsKey("firebase_data_collection_default_enabled")) {
                            enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        // Atomic so that threads reading or changing the flag later all see a single value.
        this.dataCollectionEnabled = new AtomicBoolean(enabled);
    }
}
