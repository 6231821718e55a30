/*
 * Kotlin function object that captures a file, listener and key at construction. When invoked
 * later, it hands the file to the ImageDownLoader listener, or reports an error for the key if the
 * file is null.
 */
package app.image.download;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FileSuccessTask extends Lambda<Unit> implements Function0<Unit>{
    public final File file; public final ImageDownLoader.LoadListener callback; public final String key;
    @Override
    public Unit invoke() {
        if(file != null){
            callback.onLoaded(key,file);
        }else{
            callback.onError(key);
        }
        return Unit.INSTANCE;
    }

    public FileSuccessTask(File file, ImageDownLoader.LoadListener callback, String key){
        super(0);
        this.file = file;
        this.callback = callback;
        this.key = key;
    }
}
