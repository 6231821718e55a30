package context;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Application context manager.
 */
public final class AppContext {

    /** Singleton instance. */
    public static final AppContext instance = new AppContext();

    /** Application context. */
    public Context context;

    /**
     * Returns the application context; throws if it has not been set.
     */
    public final Context getContext() {
        if (context == null) {
            Intrinsics.throwNpe();
        }
        return context;
    }

    /**
     * Get current version name.
     * @return Current version name.
     */
    public final String getVersionName() {
        try {
            // Each step tolerates a null context or package manager, so this returns null rather
            // than throwing before the context is set.
            PackageManager packageManager = null == context ? null : context.getPackageManager();
            PackageInfo info = null == packageManager ? null : packageManager.getPackageInfo(null == context ? null : context.getPackageName(), 0);
            return null == info ? null : info.versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
