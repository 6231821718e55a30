/*
 * Submits a new seal when the dialog's cancel action fires. It builds an AddSealRequest from the
 * host's image and text fields and uploads it through the seal proxy's request runner. Success and
 * failure go to SealCreateResultCallback, and onConfirm does nothing.
 */
package app.seal;

import api.core.AuthRequestBuilder;
import api.core.RequestRunner;
import api.biz.AddSealRequest;
import api.biz.SealBizProxy;
import app.view.callback.ViewLifecycleBinder;
import app.seal.ref.SealRefResponse;
import app.ui.dialog.DialogActionListener;
import com.syvotra.android.unfraudable.SealCreateActivity;

import java.util.Objects;

public final class SealCreateListener implements DialogActionListener {

    public final SealCreateActivity host;

    public SealCreateListener(SealCreateActivity host) {
        this.host = host;
    }

    @Override
    public void onConfirm() {
        // Do nothing
    }

    @Override
    public void onCancel() {
        // Without an image path nothing is sent, so a null or empty path makes the action a no-op.
        boolean pathEmpty = host.imagePath == null || host.imagePath.length() == 0;
        if (!pathEmpty) {
            boolean descEmpty = String.valueOf(host.sealDesc.getText()).length() == 0;
            // The description is used as the name when it has text; otherwise the name field is
            // used. For example, an empty description with name "A" sends "A".
            String name = String.valueOf(descEmpty ? host.sealName.getText() : host.sealDesc.getText());
            // Throws NullPointerException naming sealBizProxy if the host has none.
            SealBizProxy proxy = Objects.requireNonNull(host.sealBizProxy, "sealBizProxy");
            SealCreateResultCallback callback = new SealCreateResultCallback(host);
            String filePath = host.imagePath;
            RequestRunner runner = proxy.sealRequests;
            AddSealRequest request = new AddSealRequest(name, false, filePath, callback);
            ViewLifecycleBinder helper = proxy.lifecycleBinder;
            // Multipart because the image file is sent with the request; the SealRefResponse is
            // passed to the result callback.
            AuthRequestBuilder builder = new AuthRequestBuilder();
            builder.apiName = "/api/v1/seal/add";
            builder.contentType = "multipart/form-data";
            builder.callback = helper;
            builder.uiOperator = request;
            builder.responseClass = SealRefResponse.class;
            runner.upload(builder);
        }
    }
}
