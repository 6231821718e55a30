package api.biz;

import app.image.download.ImageDownLoader;
import app.view.callback.ResultCallback;
import app.view.callback.ViewLifecycleBinder;
import app.api.request.KeyRequest;
import app.user.session.UserInfo;
import app.user.session.UserManager;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Ref;

public final class AuthFlow {
    public final AppCompatActivity context;
    public final KeyRequest apiProcessor;
    public final ViewLifecycleBinder lifecycleBinder;

    public AuthFlow(AppCompatActivity context) {
        this.context = context;
        apiProcessor = new KeyRequest();
        this.lifecycleBinder = new ViewLifecycleBinder(this.context);
    }

    /**
     * To load signature of owner.
     * <p>
     * Cache in local file
     *
     * @param pathCallback Callback subscriber
     */
    public final void fetchUserSignature(ResultCallback pathCallback) {

        // Held in a Ref so the adapter can hand the same value to the callback once the download
        // finishes.
        Ref.ObjectRef signatureUrl = new Ref.ObjectRef();
        UserInfo userInfo = UserManager.instance.userInfo;
        signatureUrl.element = userInfo.signature;
        // signature is filled from the account signature in LoginManager.loadIndexDetail; null or
        // empty ends here with onError(null) and no download.
        if (signatureUrl.element == null || ((String) signatureUrl.element).length() == 0) {
            pathCallback.onError(null);
        } else {
            // The signature value itself is used as the image address.
            ImageDownLoader.instance.loadImage((String) signatureUrl.element, new AuthCallbackAdapter(pathCallback, signatureUrl));
        }
    }

}
