/*
 * IO-thread job queued by ImageLoader.load that decides where an image comes from. HTTP and HTTPS
 * URLs map to a file in the imageCache folder under the app cache directory: an existing file is
 * decoded at once, otherwise ImageDownLoader fetches it and a DownloadCallback decodes it
 * afterward. Any other string is treated as a local file path.
 */
package app.image.download;

import android.content.Context;

import context.AppContext;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadTask extends Lambda<Unit> implements Function0<Unit>{
    public final ImageLoader loader; public final String url; public final ImageLoader.LoadCallback callback;
    @Override
    public Unit invoke() {
        if(url != null) {
            if (url.startsWith("http://") ||
                    url.startsWith("https://")) {
                final File imgCacheFolder;
                {
                    Context context = AppContext.instance.getContext();
                    File folder;
                    {
                        if(context == null) throw new NullPointerException("context is null");
                        File file = context.getCacheDir();
                        folder = new File(file.getAbsolutePath() + "/imageCache");
                    }
                    if (!folder.exists())folder.mkdirs();
                    imgCacheFolder = folder;
                }
                // The file name is everything after the last slash; for example, a URL ending in
                // /a/b.png gives b.png.
                File file = new File(imgCacheFolder, url.substring(url.lastIndexOf("/") + 1));

                if(file.exists()){
                    loader.loadBitmap(file.getAbsolutePath(),callback);
                }else{
                    ImageDownLoader.instance.loadImage(url,loader.new DownloadCallback(callback));
                }
            }
            //本机文件key
            else {
                loader.loadBitmap(url,callback);
            }
        }
        return Unit.INSTANCE;
    }

    public LoadTask(ImageLoader loader, String url, ImageLoader.LoadCallback callback){
        super(0);
        this.loader = loader;
        this.url = url;
        this.callback = callback;
    }
}
