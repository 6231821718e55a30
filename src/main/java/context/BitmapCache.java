/*
 * Keeps up to 20 values in an LruCache that recycles each bitmap it drops.
 */
package context;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * LRU cache whose removed bitmaps are recycled.
 */
public abstract class BitmapCache<Key, Value> {

    public final LruCache<Key, Value> cache = new BitmapLruCache(20);


    public final class BitmapLruCache extends LruCache<Key, Value> {

        public BitmapLruCache(int maxSize) {
            super(maxSize);
        }

        @Override
        public int sizeOf(Key key, Value value) {
            // The default size of 1 per entry makes the limit count entries, not bytes.
            return super.sizeOf(key, value);
        }

        @Override
        public void entryRemoved(boolean evicted, Key key, Value oldValue, Value newValue) {
            // Values must be Bitmap; any dropped bitmap, evicted or replaced, is recycled and
            // unusable afterwards.
            Bitmap bitmap = (Bitmap) oldValue;
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }
}
