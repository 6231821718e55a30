package api.biz;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import app.http.DownloadListener;
import app.http.HttpResponse;
import app.view.callback.ResultCallback;

/**
 * Writes a download to Downloads/syvotra as a PDF named after the given title.
 */
public final class PdfFileTarget implements DownloadListener {
    public String savePath;
    public final ResultCallback downloadCallback;
    public final String fileName;

    @Override
    public OutputStream openOutputStream() throws IOException {
        // Title "Contract" becomes "Contract.pdf"; the title is not altered, so it must be a valid
        // file name.
        String format = String.format("%s.pdf", Arrays.copyOf(new Object[]{fileName}, 1));
        e.m.b.d_2.b(format, "java.lang.String.format(format, *args)");
        // Writes only when external storage reports "mounted"; any other state fails with
        // IOException.
        if (e.m.b.d_2.a(Environment.getExternalStorageState(), "mounted")) {
            File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File file = new File(externalStoragePublicDirectory, "syvotra");
            if (!file.exists()) {
                file.mkdirs();
            }
            File file2 = new File(file, format);
            // Recorded before the stream opens so onComplete can report the full path.
            savePath = file2.getAbsolutePath();
            return new FileOutputStream(file2);
        }
        throw new IOException("can not mounted external storage");
    }

    @Override
    public void onProgress(float f) {
    }

    /**
     * savePath is non-null here only if openOutputStream succeeded.
     */
    @Override
    public void onComplete() {
        downloadCallback.onSuccess(savePath);
    }

    @Override
    public void onError(String str, HttpResponse probe) {
        if (str != null) {
            e.m.b.d_2.g("response");
            throw null;
        }
        e.m.b.d_2.g("uri");
        throw null;
    }

    public PdfFileTarget(ResultCallback callback, String fileName) {
        downloadCallback = callback;
        this.fileName = fileName;
    }

}
