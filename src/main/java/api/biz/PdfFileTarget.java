/*
 * Acts as the DownloadListener for a file download: it opens the output file when asked, ignores
 * progress, and reports the saved path or the error message to a ResultCallback. savePath is set
 * only in openOutputStream and read by onComplete, so completion carries the path only after the
 * stream was opened.
 */
package api.biz;

import kotlin.jvm.internal.Intrinsics;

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
        // The title becomes the file name as is, so "Lease" is written to Lease.pdf; an existing
        // file with that name is overwritten, since FileOutputStream truncates it.
        String pdfName = String.format("%s.pdf", Arrays.copyOf(new Object[]{fileName}, 1));
        Intrinsics.checkNotNullExpressionValue(pdfName, "java.lang.String.format(format, *args)");
        // Without mounted external storage no file is created, and the IOException carries the
        // failure.
        if (Intrinsics.areEqual(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File dir = new File(downloads, "syvotra");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, pdfName);
            savePath = file.getAbsolutePath();
            return new FileOutputStream(file);
        }
        throw new IOException("can not mounted external storage");
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onComplete() {
        downloadCallback.onSuccess(savePath);
    }

    /**
     * The download client passes the URL as the message and no response.
     */
    @Override
    public void onError(String message, HttpResponse response) {
        downloadCallback.onError(message);
    }

    public PdfFileTarget(ResultCallback callback, String fileName) {
        downloadCallback = callback;
        this.fileName = fileName;
    }

}
