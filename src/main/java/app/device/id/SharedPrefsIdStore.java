/*
 * Keeps the identity string in the app's default SharedPreferences under the same key the Settings
 * store uses. It always reports itself supported, and DeviceIdManager.loadInfo reads it last,
 * under code 4.
 */
package app.device.id;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import app.res.util.CommonUtils;

public final class SharedPrefsIdStore extends IdStore{
    public SharedPrefsIdStore(Context context){
        super(context);
    }

    @Override
    public final boolean isSupported() {
        return true;
    }
    @Override
    public final void write(String data){
        synchronized (this){
            Log.i("MID", "write mid to sharedPreferences");
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor ed = sp.edit();
            ed.putString(CommonUtils.decryptMachineId(""), data);
            // commit writes synchronously, so the value is persisted before write returns.
            ed.commit();
        }
    }
    @Override
    public final String read(){
        synchronized (this){
            Log.i("MID", "read mid from sharedPreferences");
            // Returns null when nothing has been saved yet.
            return PreferenceManager.getDefaultSharedPreferences(context).getString(CommonUtils.decryptMachineId(""), null);
        }
    }
}
