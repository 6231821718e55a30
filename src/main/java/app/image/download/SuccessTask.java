/*
 * Kotlin function object that ImageLoader posts to the UI thread with a decoded bitmap. When
 * invoked, it delivers the bitmap, or reports an error if the bitmap is null or was recycled
 * between decoding and delivery.
 */
package app.image.download;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SuccessTask extends Lambda<Unit> implements Function0<Unit>{
    public final Bitmap bitmap; public final ImageLoader.LoadCallback callback; public final String key;
    @Override
    public Unit invoke() {
        if(bitmap != null && !bitmap.isRecycled()){
            callback.onLoaded(key,bitmap);
        }else{
            callback.onError(key);
        }
        return Unit.INSTANCE;
    }

    public SuccessTask(Bitmap bitmap, ImageLoader.LoadCallback callback, String key){
        super(0);
        this.bitmap = bitmap;
        this.callback = callback;
        this.key = key;
    }
}
