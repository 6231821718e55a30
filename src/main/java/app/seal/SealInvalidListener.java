/*
 * Marks a company seal invalid when the dialog's cancel action fires. It looks up the seal at the
 * stored position in the host's list form and posts its id as JSON to the invalid endpoint. The
 * outcome goes to a PageRemoveCallback built with the same form and position.
 */
package app.seal;

import api.core.RequestBuilder;
import api.core.RequestRunner;
import api.biz.CompanySealRequest;
import api.biz.SealBizProxy;
import app.view.callback.ViewLifecycleBinder;
import app.deal.pages.PageRemoveCallback;
import app.deal.pages.SealListForm;
import app.seal.company.CompanySealResponse;
import app.ui.dialog.DialogActionListener;
import com.syvotra.android.unfraudable.SealListActivity;

import java.util.Objects;

public final class SealInvalidListener implements DialogActionListener {

    public final SealListActivity host;

    public final int position;

    public SealInvalidListener(SealListActivity host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        // Do nothing
    }

    @Override
    public void onCancel() {
        // Throws NullPointerException naming listForm when the host has no list form.
        SealListForm form = Objects.requireNonNull(host.listForm, "listForm");
        String id = form.getSeal(position).sealId;
        // A seal without an id sends no request.
        if (id != null) {
            SealBizProxy proxy = form.sealBizProxy;
            PageRemoveCallback callback = new PageRemoveCallback(form, position);
            // Uses the proxy's signRequests runner, not the sealRequests runner that
            // SealCreateListener uses.
            RequestRunner runner = proxy.signRequests;
            CompanySealRequest request = new CompanySealRequest(callback, id);
            ViewLifecycleBinder helper = proxy.lifecycleBinder;
            RequestBuilder builder = new RequestBuilder();
            builder.apiName = "/api/v1/seal/invalid";
            builder.contentType = "application/json";
            builder.callback = helper;
            builder.uiOperator = request;
            builder.responseClass = CompanySealResponse.class;
            runner.sendRequest(builder);
        }
    }
}
