package api.biz;

import app.http.FileHttpClient;
import app.http.UploadRequest;
import app.view.callback.ResultCallback;

/**
 * Deferred download step; it reads the request's fields at run time rather than copying them at
 * construction.
 */
public final class SignUrlDownloadAction extends e.m.b.e_2 implements e.m.a.a_2<e.i> {
    public final SignUrlRequest trace;

    @Override
    public Object b() {
        SignUrlRequest tag = trace;
        SignRepository repository = tag.repository;
        String url = tag.downloadUrl;
        String title = tag.title;
        ResultCallback callback = tag.callback;
        if (repository == null) {
            throw null;
        }
        // saves the signed document as a PDF named after the title
        UploadRequest request = new UploadRequest();
        // The URL is the one stored by the successful parseResponse.
        request.url = url;
        request.flag = false;
        new FileHttpClient().download(request, new PdfFileTarget(callback, title));
        return e.i.a;
    }

    public SignUrlDownloadAction(SignUrlRequest signUrlRequest) {
        super(0);
        trace = signUrlRequest;
    }
}
