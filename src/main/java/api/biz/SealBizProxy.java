package api.biz;

import androidx.appcompat.app.AppCompatActivity;

import app.api.request.MemberRequest;
import app.api.request.SignRequest;
import app.view.callback.ViewLifecycleBinder;

/**
 * Creates its own member and sign request helpers and a lifecycle binder for the given view model.
 */
public final class SealBizProxy {
    public final ViewLifecycleBinder helper;
    public final MemberRequest signRequests;
    public final SignRequest sealRequests;

    public SealBizProxy(AppCompatActivity viewModel) {
        this.signRequests = new MemberRequest();
        this.sealRequests = new SignRequest();
        this.helper = new ViewLifecycleBinder(viewModel);
    }
}
