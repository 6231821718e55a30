/*
 * Lazily created single instance, built once from the application context so that it holds no
 * activity.
 */
package app.device.settings;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Whether this app may write Settings.System, and a bounded count of logged write/read errors.
 */
public final class SettingsHelper {
    private static SettingsHelper instance;

    public final Context context;
    public final boolean canWrite;
    public int errorCount;
    public final int maxErrorCount = 3;

    private SettingsHelper(Context context) {
        this.context = context.getApplicationContext();
        // Before API 23 there is no runtime grant, so writing counts as allowed; from 23 on the
        // result of Settings.System.canWrite decides. The check runs once at creation and is not
        // repeated.
        this.canWrite = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this.context);
    }

    public static synchronized SettingsHelper get(Context context) {
        if (instance == null) instance = new SettingsHelper(context);
        return instance;
    }
}
