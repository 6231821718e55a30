/*
 * Opens the deal preview fragment on click. The fragment is created on first use from the key name
 * and repository and stored in the title holder, so later clicks show the same instance again.
 */
package app.deal.ui;

import android.view.View;

import api.biz.SignRepository;
import app.deal.fragment.DealPreviewFragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class PreviewClickListener implements View.OnClickListener {
    public final DealTitleHolder holder;
    public final String keyName;
    public final SignRepository repository;
    public final AppCompatActivity activity;

    public PreviewClickListener(DealTitleHolder holder, String keyName, SignRepository repository, AppCompatActivity activity) {
        super();
        this.holder = holder;
        this.keyName = keyName;
        this.repository = repository;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The fragment is made once per holder, so the key name and repository given to the first
        // listener that creates it are the ones it keeps.
        if (this.holder.previewFragment == null) {
            this.holder.previewFragment = new DealPreviewFragment(this.keyName, this.repository);
        }
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Each click starts a new transaction and shows the stored fragment under the tag
        // "DealPreView".
        this.holder.previewFragment.show(fragmentTransaction, "DealPreView");
    }
}
