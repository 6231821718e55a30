/*
 * Kotlin function object that, when invoked, reports a failed key to an ImageLoader callback;
 * ImageLoader posts it to the UI thread so that onError runs there.
 */
package app.image.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FailureTask extends Lambda<Unit> implements Function0<Unit>{
    public final ImageLoader.LoadCallback callback; public final String key;
    @Override
    public Unit invoke() {
        callback.onError(key);
        return Unit.INSTANCE;
    }

    public FailureTask(ImageLoader.LoadCallback callback, String key){
        super(0);
        this.callback = callback;
        this.key = key;
    }
}
