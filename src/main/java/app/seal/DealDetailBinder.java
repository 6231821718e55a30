/*
 * Exposes a deal-detail screen to DealView. Role and text come from the SignDetail, the id and
 * loader come from the host activity, and the two buttons' visibility comes from shared IntRef
 * holders.
 */
package app.seal;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import api.model.SignDetail;
import api.biz.SignInfoLoader;
import app.deal.manage.DealView;
import com.syvotra.android.unfraudable.DealDetailActivity;
import kotlin.jvm.internal.Ref;

import java.util.Objects;

/**
 * Adapts a deal-detail activity and its loaded SignDetail to DealView. The two IntRef holders are
 * shared, so later changes to their values show up in setActionsVisible.
 */
public final class DealDetailBinder implements DealView {

    public final DealDetailActivity host;

    public final SignDetail detail;

    public final Ref.IntRef mainVisibility;

    public final Ref.IntRef deleteVisibility;

    public DealDetailBinder(DealDetailActivity host, SignDetail detail, Ref.IntRef mainVisibility, Ref.IntRef deleteVisibility) {
        this.host = host;
        this.detail = detail;
        this.mainVisibility = mainVisibility;
        this.deleteVisibility = deleteVisibility;
    }

    @Override
    public boolean isSender() {
        return detail.isSender;
    }

    @Override
    public boolean isCompany() {
        return detail.isCompany;
    }

    @Override
    public AppCompatActivity getActivity() {
        return host;
    }

    @Override
    public String getSignId() {
        // Throws NullPointerException when the host has no sign id, so reload fails before any
        // request.
        return Objects.requireNonNull(host.getSignId());
    }

    @Override
    public SignInfoLoader getSignRepo() {
        // detailProxy must be set on the host before any load; the exception message names the
        // missing field.
        return Objects.requireNonNull(host.detailProxy, "detailProxy");
    }

    @Override
    public void reload() {
        // Reloads through the same loader and host callback that getSignRepo and getSignId supply,
        // so it shares their null checks.
        getSignRepo().loadSignInfo(getSignId(), host.getDetailCallback());
    }

    @Override
    public String getTitle() {
        return Objects.requireNonNull(detail.title);
    }

    @Override
    public String getKeyName() {
        return Objects.requireNonNull(detail.keyName);
    }

    @Override
    public void setActionsVisible(boolean visible) {
        if (visible) {
            // Restores the visibility held in the IntRefs rather than forcing VISIBLE, so a button
            // meant to be hidden stays hidden.
            DealDetailActivity.getMainButton(host).setVisibility(mainVisibility.element);
            DealDetailActivity.getDeleteButton(host).setVisibility(deleteVisibility.element);
        } else {
            // GONE removes the buttons from layout as well as from view.
            DealDetailActivity.getMainButton(host).setVisibility(View.GONE);
            DealDetailActivity.getDeleteButton(host).setVisibility(View.GONE);
        }
    }
}
