package storage;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * File tools.
 */
public final class FileUtils {
    /**
     * Returns the external cache directory when preferExternal is set and storage is mounted,
     * otherwise the internal one, otherwise a fixed path built from the package name. The result
     * is never null.
     */
    public static final File getCacheDirectory(Context context, boolean preferExternal) {
        String state;
        // A failure here is treated as unmounted: the empty state skips the external branch.
        try {
            state = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
            state = "";
        } catch (IncompatibleClassChangeError e) {
            state = "";
        }

        File externalDir = null;
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(state)) {
            File rootDir = new File(Environment.getExternalStorageDirectory(), "Android");
            File dataDir = new File(rootDir, "data");
            externalDir = new File(new File(dataDir, context.getPackageName()), "cache");
            // On first creation, a .nomedia file keeps media scanners out. A failed mkdirs falls
            // back to the internal cache.
            if (!externalDir.exists()) {
                if (externalDir.mkdirs()) {
                    try {
                        File noMediaFile = new File(externalDir, ".nomedia");
                        noMediaFile.createNewFile();
                    } catch (IOException e) {
                        // ignore
                    }
                } else {
                    externalDir = null;
                }
            }
        }

        File dir = externalDir;
        if (dir == null)
            dir = context.getCacheDir();

        if (dir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            dir = new File(cacheDirPath);
        }

        return dir;
    }

    /**
     * Creates a temporary file in the camera directory, or in the cache directory if that is unavailable.
     * @param context context used to find the cache directory
     * @param prefix file name prefix
     * @param suffix file name suffix
     * @return the created file
     * @throws IOException if the file cannot be created
     */
    public static final File createTempImageFile(Context context, String prefix, String suffix) throws IOException {
        File file;
        // Tries DCIM, then DCIM/Camera, then the external-preferred cache directory.
        if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            if (!file.exists()) {
                file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera");
                if (!file.exists()) {
                    file = getCacheDirectory(context, true);
                }
            }
        } else {
            file = getCacheDirectory(context, true);
        }
        // The file is actually created, with a random part between prefix and suffix. A prefix
        // shorter than three characters throws IllegalArgumentException.
        return File.createTempFile(prefix, suffix, file);
    }
}
