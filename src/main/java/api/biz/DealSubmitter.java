/*
 * Holds what a deal signing submission needs: a SignCallback listener, a loading-dialog binder,
 * and payment and sign request clients. The static submit reports the outcome to the listener and
 * then closes the dialog.
 */
package api.biz;

import app.view.callback.SignCallback;
import app.view.callback.ViewLifecycleBinder;
import app.api.request.PaymentRequest;
import app.api.request.SignRequest;
import app.dialog.confirm.LoadingDialogFragment;
import androidx.appcompat.app.AppCompatActivity;

public final class DealSubmitter {
    public final SignCallback listener;
    public final ViewLifecycleBinder loader;
    public final PaymentRequest apiSource;
    public final SignRequest apiClient;


    public DealSubmitter(AppCompatActivity context, SignCallback view) {
        this.listener = view;
        apiSource = new PaymentRequest();
        apiClient = new SignRequest();
        ViewLifecycleBinder binder = new ViewLifecycleBinder(context);
        // The binder's dialog can be null; only an existing dialog gets a zero delayMillis.
        LoadingDialogFragment dialogFragment = binder.controller.dialog;
        if (dialogFragment != null) {
            dialogFragment.delayMillis = 0;
        }
        this.loader = binder;
    }

    public static final void submit(DealSubmitter submitter, String dealId, String dealTitle, String keyName, boolean isTwoPartySign) {
        if (dealTitle != null) {
            // The listener gets the arguments reordered as title, id, key name, two-party flag; a
            // null title gives onError instead, and the dialog is dismissed in both cases.
            submitter.listener.onSigned(dealTitle, dealId, keyName, isTwoPartySign);
        } else {
            submitter.listener.onError("no deal title");
        }
        submitter.loader.controller.dismissDialog();
    }

}
