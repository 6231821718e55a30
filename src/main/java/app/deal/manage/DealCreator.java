/*
 * Takes the user from the picker dialog to the edit screen of a newly created deal. The dialog
 * calls onResult with the chosen files, which sends an identity request whose UI side is an
 * AddDocumentRequest sharing this object's DealSubmitter. That submitter later calls onSigned or
 * onError on this object. onSigned opens the edit screen as the sender of the new deal, and
 * onError shows the text as a toast.
 */
package app.deal.manage;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.syvotra.android.unfraudable.DealEditActivity;

import java.util.ArrayList;
import java.util.List;

import api.biz.AddDocumentRequest;
import api.biz.DealSubmitter;
import api.core.RequestBuilder;
import app.deal.fragment.PhotoPickerFragment;
import app.sign.model.identity.SignIdentityResponse;
import app.thread.TaskScheduler;
import app.util.AppUtils;
import app.view.callback.SignCallback;
import kotlin.jvm.internal.Ref;

/**
 * Starts a new deal: the picker dialog gives a document or photos, they are uploaded, and the new
 * deal opens in DealEditActivity. The host forwards its permission and activity results to
 * dialog.
 */
public final class DealCreator implements PhotoPickerFragment.SelectionListener, SignCallback {
    public final AppCompatActivity activity;
    public final PhotoPickerFragment dialog;
    public final DealSubmitter submitter;

    public DealCreator(AppCompatActivity activity) {
        this.activity = activity;
        this.dialog = new PhotoPickerFragment();
        // The dialog reports its selection back through this object, so onResult runs once the
        // user confirms files.
        this.dialog.listener = this;
        // The submitter keeps this object as its listener, and that is how onSigned and onError
        // are reached after the upload.
        this.submitter = new DealSubmitter(activity, this);
    }

    /** Each opening starts from an empty image list. */
    public final void showNewDealDialog() {
        dialog.needsReset = true;
        dialog.show(activity.getSupportFragmentManager(), "NewDeal");
    }

    /**
     * Photos (fromImageList true) or one document: the identity of the new deal is asked for
     * first, then AddDocumentRequest uploads the files and DealSubmitter reports to onSigned.
     */
    @Override
    public void onResult(boolean fromImageList, List<String> list) {
        dialog.dismiss();
        // The files are copied into a new ArrayList, so the request keeps its own list apart from
        // the one the picker passed in.
        AddDocumentRequest request = new AddDocumentRequest(submitter, new Ref.ObjectRef(), new Ref.ObjectRef(),
                new Ref.BooleanRef(), fromImageList, new ArrayList<>(list));
        RequestBuilder builder = new RequestBuilder()
                .setApiName("/api/v1/sign/identity")
                .setContentType("application/json")
                .setUiOperator(request)
                .setCallback(submitter.loader)
                .setResponseClass(SignIdentityResponse.class);
        // Runs on the submitter's own client, and the reply is parsed as SignIdentityResponse.
        submitter.apiClient.execute(builder);
    }

    /**
     * The arguments in the order DealSubmitter.submit passes them: the uploaded document's key
     * opens the pages to sign on.
     */
    @Override
    public void onSigned(String dealTitle, String dealId, String keyName, boolean isCompany) {
        Intent intent = new Intent();
        intent.setClass(activity, DealEditActivity.class);
        intent.putExtra("signId", dealId);
        intent.putExtra("keyName", keyName);
        intent.putExtra("title", dealTitle);
        // isSender is always true here because the user who creates a deal is its sender;
        // isCompany comes from the caller.
        intent.putExtra("isSender", true);
        intent.putExtra("isCompany", isCompany);
        activity.startActivity(intent);
    }

    @Override
    public void onError(String error) {
        // The error text is shown as a toast, and this method does not retry anything.
        AppUtils.showToast(error, TaskScheduler.INSTANCE, 0, 1);
    }
}
