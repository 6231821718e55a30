/*
 * Runs the document download once SignUrlRequest has a URL: it is the zero-argument Kotlin
 * function the task scheduler runs, and it reads repository, URL, title and callback from that
 * request. The file goes to a PdfFileTarget, which reports the saved path or the error to the same
 * callback.
 */
package api.biz;

import app.http.FileHttpClient;
import app.http.UploadRequest;
import app.view.callback.ResultCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SignUrlDownloadAction extends Lambda<Unit> implements Function0<Unit> {
    public final SignUrlRequest signUrlRequest;

    @Override
    public Unit invoke() {
        SignRepository repository = signUrlRequest.repository;
        String url = signUrlRequest.downloadUrl;
        String title = signUrlRequest.title;
        ResultCallback callback = signUrlRequest.callback;
        if (repository == null) {
            throw null;
        }
        // saves the signed document as a PDF named after the title
        UploadRequest request = new UploadRequest();
        request.baseUrl = url;
        request.rawUrl = false;
        new FileHttpClient().download(request, new PdfFileTarget(callback, title));
        return Unit.INSTANCE;
    }

    public SignUrlDownloadAction(SignUrlRequest signUrlRequest) {
        // Arity 0, matching Function0.
        super(0);
        this.signUrlRequest = signUrlRequest;
    }
}
