/*
 * Base for the places a device identity string is kept; callers check isSupported before calling
 * read or write, and the context is held for subclasses.
 */
package app.device.id;

import android.content.Context;

public abstract class IdStore {
    public Context context = null;

    public IdStore(Context context){
        this.context = context;
    }

    public abstract boolean isSupported();

    public abstract void write(String data);
    public abstract String read();
}
