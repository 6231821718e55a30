package api.biz;

import app.image.download.ImageDownLoader;
import app.view.callback.ResultCallback;
import app.user.session.AppPrefs;
import java.io.File;
import kotlin.jvm.internal.Ref;

public final class AuthCallbackAdapter implements ImageDownLoader.LoadListener {

    /**
     * To adapt the shape of ImageDownLoader
     * <p>
     * Once signature has been downloaded, store its local path
     */

    public final ResultCallback callback;

    public final Ref.ObjectRef signatureUrl;

    @Override
    public void onError(String message) {
        callback.onError(message);
    }

    @Override
    public void onLoaded(String url, File file) {
        // The local path is saved under "server" before success is reported, so the callback can
        // read it from prefs; the callback receives the signature URL, not the file path.
        AppPrefs.instance.saveSignature("server", file.toString());
        callback.onSuccess((String) signatureUrl.element);
    }

    public AuthCallbackAdapter(ResultCallback callback, Ref.ObjectRef signatureUrl) {
        this.callback = callback;
        this.signatureUrl = signatureUrl;
    }
}
