package com.syvotra.android.unfraudable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;
import testsupport.ServerRule;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DealDetailActivityTest {
    private static final String SENDER = "13000000000";
    @Rule
    public final ServerRule stub = new ServerRule();
    private StubServer server;

    @Before
    public void start() {
        server = stub.logIn(SENDER);
    }

    @Test
    public void aSentDealShowsItsSignersAndHistory() {
        String signId = server.createDeal(SENDER, "Lease", 2, "13000000001");
        DealDetailActivity detail = Robolectric.buildActivity(DealDetailActivity.class, new Intent().putExtra("signId", signId)).setup().get();
        ViewGroup members = detail.findViewById(R.id.deal_member_layout);
        ViewGroup history = detail.findViewById(R.id.detail_history_layout);
        Wait.until(() -> members.getChildCount() > 0 && history.getChildCount() > 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_main_btn).getVisibility());
    }

    @Test
    public void theSenderDeletesADraftAndTheScreenCloses() {
        String signId = server.createDeal(SENDER, "Draft", 12);
        DealDetailActivity detail = Robolectric.buildActivity(DealDetailActivity.class, new Intent().putExtra("signId", signId)).setup().get();
        View delete = detail.findViewById(R.id.btn_delete);
        Wait.until(() -> delete.getVisibility() == View.VISIBLE);
        delete.performClick();
        Wait.until(detail::isFinishing);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theReceiverGetsSignAndRefuseAndSignsInTheEditor() {
        String signId = server.createDeal("13000000002", "Loan", 2, SENDER);
        DealDetailActivity detail = Robolectric.buildActivity(DealDetailActivity.class, new Intent().putExtra("signId", signId)).setup().get();
        android.widget.TextView sign = detail.findViewById(R.id.detail_main_btn);
        Wait.until(() -> sign.getVisibility() == View.VISIBLE);
        assertEquals(detail.getString(R.string.deal_sign), sign.getText().toString());
        sign.performClick();
        Intent editor = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(DealEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(signId, editor.getStringExtra("signId"));
        assertEquals(false, editor.getBooleanExtra("isSender", true));
    }

    @Test
    public void theSenderConfirmsASignedDealAndTheReceiverRefusesASentOne() {
        String signed = server.createDeal(SENDER, "Signed", 3, "13000000003");
        DealDetailActivity detail = open(signed);
        android.widget.TextView main = detail.findViewById(R.id.detail_main_btn);
        Wait.until(() -> main.getVisibility() == View.VISIBLE);
        assertEquals(detail.getString(R.string.deal_confirm), main.getText().toString());
        ViewGroup history = detail.findViewById(R.id.detail_history_layout);
        Wait.until(() -> history.getChildCount() > 0);
        int rows = history.getChildCount();
        main.performClick();
        // reloaded with the confirmation in its history and no action left
        Wait.until(() -> history.getChildCount() > rows);
        assertEquals(View.GONE, main.getVisibility());

        String sent = server.createDeal("13000000004", "Offer", 2, SENDER);
        DealDetailActivity received = open(sent);
        android.widget.TextView refuse = received.findViewById(R.id.btn_delete);
        Wait.until(() -> refuse.getVisibility() == View.VISIBLE);
        assertEquals(received.getString(R.string.deal_refuse), refuse.getText().toString());
        ViewGroup receivedHistory = received.findViewById(R.id.detail_history_layout);
        Wait.until(() -> receivedHistory.getChildCount() > 0);
        int before = receivedHistory.getChildCount();
        refuse.performClick();
        Wait.until(() -> receivedHistory.getChildCount() > before);
        assertEquals(View.GONE, refuse.getVisibility());
    }

    @Test
    public void thePreviewRowShowsTheDealsPagesReadOnly() {
        String signId = server.createDeal(SENDER, "Pages", 2, "13000000005");
        DealDetailActivity detail = open(signId);
        ViewGroup members = detail.findViewById(R.id.deal_member_layout);
        Wait.until(() -> members.getChildCount() > 0);
        detail.findViewById(R.id.detail_preview).findViewById(R.id.deal_preview).performClick();
        Wait.until(() -> detail.getSupportFragmentManager().findFragmentByTag("DealPreView") != null
                && detail.getSupportFragmentManager().findFragmentByTag("DealPreView").getView() != null);
        androidx.recyclerview.widget.RecyclerView pages = detail.getSupportFragmentManager().findFragmentByTag("DealPreView").getView().findViewById(R.id.page_list);
        Wait.until(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() > 0);
    }

    @Test
    public void anActionTheServerRefusesShowsItsMessage() {
        String signId = server.createDeal(SENDER, "Draft", 12);
        DealDetailActivity first = open(signId);
        DealDetailActivity second = open(signId);
        View firstDelete = first.findViewById(R.id.btn_delete);
        View secondDelete = second.findViewById(R.id.btn_delete);
        Wait.until(() -> firstDelete.getVisibility() == View.VISIBLE && secondDelete.getVisibility() == View.VISIBLE);
        secondDelete.performClick();
        Wait.until(second::isFinishing);
        org.robolectric.shadows.ShadowToast.reset();

        firstDelete.performClick();
        Wait.until(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals("合同不存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    private static DealDetailActivity open(String signId) {
        return Robolectric.buildActivity(DealDetailActivity.class, new Intent().putExtra("signId", signId)).setup().get();
    }
}
