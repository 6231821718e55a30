/*
 * Keeps the identity string in the system-wide Settings.System table and reports itself usable
 * only when the app holds WRITE_SETTINGS. Reads and writes get the content resolver and an error
 * counter from SettingsHelper, and both use the same key from CommonUtils.decryptMachineId.
 */
package app.device.id;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import app.device.settings.SettingsHelper;
import app.res.util.CommonUtils;

public final class SettingsIdStore extends IdStore{
    public SettingsIdStore(Context context){
        super(context);
    }

    @Override
    public final boolean isSupported() {
        return CommonUtils.checkPermission(context, "android.permission.WRITE_SETTINGS");
    }
    @Override
    public final void write(String data){
        synchronized (this){
            Log.i("MID", "write mid to Settings.System");
            SettingsHelper helper = SettingsHelper.get(context);
            String key = CommonUtils.decryptMachineId("");
            // When the helper reports it cannot write, the write is skipped silently and the
            // record lives only in the other stores.
            if (helper.canWrite) {
                try {
                    Settings.System.putString(helper.context.getContentResolver(), key, data);
                } catch (Throwable e) {
                    // Failures are swallowed; only while the helper's errorCount is below
                    // maxErrorCount is the stack trace printed, and reads and writes share this
                    // counter.
                    if (helper.errorCount++ < helper.maxErrorCount) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    @Override
    public final String read(){
        synchronized (this){
            Log.i("MID", "read mid from Settings.System");
            SettingsHelper helper = SettingsHelper.get(context);
            String key = CommonUtils.decryptMachineId("");
            // Returned as null when the key is absent or the read throws.
            String value = null;
            try {
                value = Settings.System.getString(helper.context.getContentResolver(), key);
            } catch (Throwable e) {
                if (helper.errorCount++ < helper.maxErrorCount) {
                    e.printStackTrace();
                }
            }
            return value;
        }
    }
}
