package app.seal;

import api.core.AuthRequestBuilder;
import api.core.RequestRunner;
import app.main.api.service.biz.AddSealRequest;
import api.biz.SealBizProxy;
import app.view.callback.ViewLifecycleBinder;
import app.model.seal.ref.SealCreateResponse;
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
        SealCreateActivity activity = host;
        boolean pathEmpty = activity.imagePath == null || activity.imagePath.length() == 0;
        if (!pathEmpty) {
            // The seal name is the description text, or the name field when the description is
            // empty.
            boolean descEmpty = String.valueOf(activity.desc.getText()).length() == 0;
            String name = String.valueOf(descEmpty ? activity.name.getText() : activity.desc.getText());
            SealBizProxy proxy = Objects.requireNonNull(activity.sealBizProxy, "sealBizProxy");
            SealCreateResultCallback callback = new SealCreateResultCallback(activity);
            String filePath = activity.imagePath;
            RequestRunner runner = proxy.uploadRunner;
            AddSealRequest request = new AddSealRequest(name, false, filePath, callback);
            ViewLifecycleBinder uiOperator = proxy.uiOperator;
            // Multipart because the image file is sent with the request; the SealCreateResponse is
            // passed to the result callback.
            AuthRequestBuilder builder = new AuthRequestBuilder();
            builder.apiName = "/api/v1/seal/add";
            builder.contentType = "multipart/form-data";
            builder.uiOperator = uiOperator;
            builder.contract = request;
            builder.responseClass = SealCreateResponse.class;
            runner.submitUpload(builder);
        }
    }
}
