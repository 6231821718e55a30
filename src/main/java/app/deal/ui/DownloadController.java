package app.deal.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import api.biz.SignRepository;
import app.thread.TaskScheduler;
import app.user.session.AppPrefs;
import app.util.AppUtils;
import app.view.callback.ResultCallback;

import androidx.appcompat.app.AppCompatActivity;

import com.syvotra.android.unfraudable.R;

/**
 * Holds the state for downloading the deal file. The file is saved under the deal's title followed
 * by the deal id.
 */
public final class DownloadController {
    public final AppCompatActivity activity;
    public final String dealId;
    public String title;
    public final SignRepository editProxy;

    public final TextView saveText;
    public final TextView downText;

    public final ResultCallback downloadCallback;

    public DownloadController(AppCompatActivity activity, View contentView, String dealId, String title, SignRepository editProxy) {
        super();

        this.activity = activity;
        this.dealId = dealId;
        this.title = title;
        this.editProxy = editProxy;

        this.saveText = contentView.findViewById(R.id.save);
        this.downText = contentView.findViewById(R.id.down);
        this.downloadCallback = new ResultCallback() {
            @Override
            public void onSuccess(final String fileUrl) {
                // A null or empty URL is ignored, with no label change and no toast.
                if (fileUrl == null || fileUrl.length() == 0) {
                    return;
                }

                downText.setText(R.string.down_complete);
                // The URL is stored for this deal, so later clicks show it instead of downloading
                // again.
                AppPrefs.instance.saveDealFileUrl(DownloadController.this.dealId, fileUrl);
                String successMessage = DownloadController.this.activity.getString(R.string.down_success_toast);
                AppUtils.showToast(successMessage, TaskScheduler.INSTANCE, 0, 1);
            }

            @Override
            public void onError(String errorMessage) {
                AppUtils.showToast(errorMessage, TaskScheduler.INSTANCE, 0, 1);
            }
        };
    }

    /**
     * The host forwards its activity results here. No screen is started for a result from this
     * controller, so there is nothing to handle.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
