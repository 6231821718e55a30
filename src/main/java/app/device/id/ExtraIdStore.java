/*
 * Keeps the machine-id record in a file under the external storage directory, so the record stays
 * when the app's own data is cleared. write replaces the file's contents with UTF-8 text, and read
 * returns the whole file as text, or null when the file is absent or unreadable. Both lock on this
 * object, so calls on one store never overlap.
 */
package app.device.id;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import app.res.util.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The record in a file on shared storage, so that it outlives the app's own data.
 */
public final class ExtraIdStore extends IdStore {
    public ExtraIdStore(Context context) {
        super(context);
    }

    /**
     * The path is built again on every call rather than cached.
     */
    private File file() {
        return new File(Environment.getExternalStorageDirectory(), CommonUtils.decryptMachineId(""));
    }

    @Override
    public final boolean isSupported() {
        return CommonUtils.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")
                && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @Override
    public final void write(String data) {
        synchronized (this) {
            // The output stream replaces any earlier contents, so the file holds only the latest
            // record; a failure is logged and not passed to the caller.
            try (FileOutputStream out = new FileOutputStream(file())) {
                out.write(data.getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                Log.w("MID", e);
            }
        }
    }

    @Override
    public final String read() {
        synchronized (this) {
            File file = file();
            if (!file.exists()) return null;
            try (FileInputStream in = new FileInputStream(file)) {
                // The buffer is sized from the file length so that one read takes the whole
                // record; a 0-byte file gives an empty buffer.
                byte[] bytes = new byte[(int) file.length()];
                int read = in.read(bytes);
                // On an empty file read returns -1, which is raised to 0, so the result is ""
                // rather than an exception.
                return new String(bytes, 0, Math.max(read, 0), StandardCharsets.UTF_8);
            } catch (Exception e) {
                Log.w("MID", e);
                return null;
            }
        }
    }
}
