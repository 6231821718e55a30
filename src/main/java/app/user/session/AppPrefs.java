/*
 * Singleton over the private UserConfig SharedPreferences, storing per-deal file paths, the saved
 * signature and a guest visit count; writes use apply, so they return before reaching disk.
 */
package app.user.session;

import android.content.Context;
import android.content.SharedPreferences;

import context.AppContext;

final public class AppPrefs {
    /**
     * Built at class load, so AppContext must already hold a context when AppPrefs is first
     * touched.
     */
    final static public AppPrefs instance=new AppPrefs();
    public final SharedPreferences prefs;

    public AppPrefs() {
        this.prefs = AppContext.instance.getContext().getSharedPreferences("UserConfig", Context.MODE_PRIVATE);
    }
    public void saveDealFileUrl(String recordId, String path) {
        // One key per record, e.g. recordId 42 gives user-deal-file-url-42; a missing entry reads
        // back as empty.
        String key=String.format("%s-%s", "user-deal-file-url", recordId);
        prefs.edit().putString(key, path).apply();
    }
    public String getDealFileUrl(String recordId) {
        String key=String.format("%s-%s", "user-deal-file-url", recordId);
        return prefs.getString(key, "");
    }
    public String getSignatureName(){
        return prefs.getString("signature-name", "");
    }
    public void saveNoLoginVisitCount(int num){
        prefs.edit().putInt("user-no-login-visit-edit-deal-count", num).apply();
    }
    public void saveSignature(String source,String name) {
        prefs.edit().putString("signature-source", source).putString("signature-name", name).apply();
    }
}
