/*
 * Runs when the keyboard hides after title editing and decides whether to send a new deal title.
 * An empty field gets the stored title back, and an unchanged title sends nothing. Otherwise it
 * builds a JSON request to the set-title API with the deal id, the new title and the caller's
 * callback. The request is bound to the repository's lifecycle binder and run through the
 * repository's request runner.
 */
package app.deal.ui;

import android.text.TextUtils;

import api.biz.SignRepository;
import api.biz.SignTitleRequest;
import api.core.RequestBuilder;
import api.core.RequestRunner;
import app.keyboard.KeyboardHeightWatcher;
import app.sign.model.SignTitleResponse;
import app.view.callback.ResultCallback;
import app.view.callback.ViewLifecycleBinder;

public final class SetTitleCallback implements KeyboardHeightWatcher.KeyboardListener {
    public final DealEditHolder holder;
    public final SignRepository repository;
    public final String dealId;
    public final ResultCallback callback;

    public SetTitleCallback(DealEditHolder holder, SignRepository repository, String dealId, ResultCallback callback) {
        super();
        this.holder = holder;
        this.repository = repository;
        this.dealId = dealId;
        this.callback = callback;
    }

    @Override
    public void onKeyboardHidden(int keyboardHeight) {
        // Only the text is restored here. The view visibility set by the edit button is left as it
        // is.
        if (this.holder.titleEdit.getText().length() == 0) {
            // An empty title is not accepted; restore the previous one
            this.holder.titleEdit.setText(this.holder.title);
            this.holder.titleText.setText(this.holder.title);
        } else {
            String newTitle = this.holder.titleEdit.getText().toString();
            // For example, if the stored title is "Lease" and the field still reads "Lease", no
            // request is made.
            if (!TextUtils.equals(newTitle, this.holder.title)) {
                RequestRunner runner = repository.signRequest;
                // The stored title is not changed here, so it keeps the old value until setTitle
                // is called.
                SignTitleRequest request = new SignTitleRequest(this.dealId, newTitle, this.callback);
                ViewLifecycleBinder binder = repository.lifecycleBinder;
                RequestBuilder builder = new RequestBuilder();
                builder.apiName = "/api/v1/sign/settitle";
                builder.contentType = "application/json";
                builder.uiOperator = request;
                builder.callback = binder;
                builder.responseClass = SignTitleResponse.class;
                runner.execute(builder);
            }
        }
    }

    /**
     * Showing the keyboard needs no action, because editing is started by the edit button.
     */
    @Override
    public void onKeyboardShown(int keyboardHeight) {
    }
}
