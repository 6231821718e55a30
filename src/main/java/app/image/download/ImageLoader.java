/*
 * Loads images into ImageViews and keeps decoded bitmaps in the inherited cache, trimmed to 20
 * entries. load tags the view with the URL, shows the default image and queues a LoadTask on an IO
 * thread. LoadTask either decodes a local or cached file through loadBitmap, or downloads the file
 * first, and DownloadCallback then passes it to loadBitmap. loadBitmap posts a SuccessTask or
 * FailureTask to the UI thread, where the callback checks the view's tag again so that a view
 * reused for another URL ignores a stale result.
 */
package app.image.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import app.image.ImageTags;
import app.thread.TaskScheduler;
import app.thread.ThreadType;
import context.BitmapCache;

import java.io.File;
import java.io.FileInputStream;

public class ImageLoader extends BitmapCache<String,Bitmap> {
    public static final ImageLoader NONE = null;

    public final void load(final String url, final ImageView imageView, int defaultRes){
        if(imageView == null) throw new NullPointerException("imageView is null");
        // A null URL leaves the view untouched, with no default image shown.
        if(url == null) return;

        Object o = imageView.getTag(ImageTags.tag_img_url);
        // If the same URL is already loading or shown, there is nothing to do; the error path
        // clears the tag so that a failed URL can be retried.
        if(url.equals(o == null ? null : o.toString())){
            return; //已经设置了同一个url, 不需要再更新
        }

        imageView.setTag(ImageTags.tag_img_url,url);
        imageView.setImageResource(defaultRes); //设置默认图片

        LoadCallback loadCallback = new LoadCallback() {
            @Override
            public void onError(String key) {
                // Clearing the tag lets a later load of the same URL run instead of being skipped
                // by the check above.
                imageView.setTag(ImageTags.tag_img_url,null);
            }
            @Override
            public void onLoaded(String key, Bitmap bitmap) {
                Object o = imageView.getTag(ImageTags.tag_img_url);
                // The bitmap is applied only if the view still wants this key; for example, a
                // recycled list row retagged to another URL keeps its new image.
                if(key.equals(o == null ? null : o.toString())) {
                    if(bitmap!=null) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }
        };

        //在IO线程中加载
        LoadTask loadTask = new LoadTask(this,url,loadCallback);
        TaskScheduler.scheduleTaskDefault(TaskScheduler.INSTANCE,ThreadType.IO,0,loadTask,2);
    }

    public static final ImageLoader instance = new ImageLoader();

    public final void loadBitmap(final String key, final LoadCallback loadCallback){
        Bitmap bitmap = null;
        try {
            bitmap = cache.get(key);
            if(bitmap == null) {
                File file = new File(key);
                FileInputStream fis = new FileInputStream(file);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                long fileSize = file.length();
                // Sample size depends on file size: over 1 MiB decodes at a quarter of the width
                // and height, over 512 KiB at half, and anything else at full size. For example, a
                // 700 KiB file gets inSampleSize 2.
                if (fileSize > 1024 * 1024) {
                    options.inSampleSize = 4;
                } else if (fileSize > 1024 * 512) {
                    options.inSampleSize = 2;
                } else {
                    options.inSampleSize = 1;
                }
                try {
                    bitmap = BitmapFactory.decodeStream(fis, null, options);
                } finally {
                    fis.close();
                }
                if(bitmap != null){
                    cache.put(key,bitmap);
                    // Trims the cache to 20 after each insert.
                    cache.trimToSize(20); //只缓存20个
                }

                bitmap = cache.get(key);
            }
        }catch (Exception e){
        }

        // Any exception above, such as a missing file, leaves bitmap null and ends here, so the
        // failure is reported through the callback instead of being thrown.
        if (bitmap == null) { //加载失败
            TaskScheduler.scheduleOnUiDefault(TaskScheduler.INSTANCE,0,new FailureTask(loadCallback,key),1);
        } else {
            TaskScheduler.scheduleOnUiDefault(TaskScheduler.INSTANCE,0,new SuccessTask(bitmap,loadCallback,key),1);
        }
    }

    /**
     * Bridges the downloader back into this loader: a finished download is decoded through
     * loadBitmap by its absolute path, just like an already cached file.
     */
    public final class DownloadCallback implements ImageDownLoader.LoadListener{
        public final LoadCallback listener;
        public DownloadCallback(LoadCallback listener){
            if(listener == null) throw new NullPointerException("listener is null");
            this.listener = listener;
        }
        @Override
        public void onError(String key) {
            // Download errors reach the callback on the UI thread.
            TaskScheduler.scheduleOnUiDefault(TaskScheduler.INSTANCE,0,new FailureTask(listener,key),1);
        }
        @Override
        public void onLoaded(String key, File file) { //也会调用的loadBitmap
            if(file == null) throw new NullPointerException("file is null");
            loadBitmap(file.getAbsolutePath(),listener);
        }
    }

    public interface LoadCallback{
        public void onError(String key);
        public void onLoaded(String key, Bitmap imageData);
    }
}
