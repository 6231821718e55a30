/*
 * Covers the deal detail screen against deals the stub server creates for a logged-in sender:
 * which main and delete buttons each status shows to sender and receiver, what each action does,
 * the read-only page preview and its survival across recreation, and the expanding hash and
 * certificate rows. Deals come from createDeal with a sender, title, status code and receivers,
 * and the screen loads them asynchronously, so each check first waits on rows or buttons
 * appearing. The codes used are 12 for a draft, 2 for a sent deal, 3 for a signed one, and 4, 9
 * and 10, which show no buttons.
 */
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
import testsupport.AppRunner;
import testsupport.ServerRule;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DealDetailActivityTest {
    /**
     * The logged-in user; deals with this number as sender show the sender's buttons, and deals
     * listing it as a receiver show the receiver's.
     */
    private static final String SENDER = "13000000000";
    @Rule
    public final ServerRule stub = new ServerRule();
    private StubServer server;

    @Before
    public void start() {
        // logIn returns the stub server with this user's session stored, so every opened screen
        // loads as SENDER.
        server = stub.logIn(SENDER);
    }

    @Test
    public void aSentDealShowsItsSignersAndHistory() {
        String signId = server.createDeal(SENDER, "Lease", 2, "13000000001");
        DealDetailActivity detail = Robolectric.buildActivity(DealDetailActivity.class, new Intent().putExtra("signId", signId)).setup().get();
        ViewGroup members = detail.findViewById(R.id.deal_member_layout);
        ViewGroup history = detail.findViewById(R.id.detail_history_layout);
        // Both lists fill only after the detail arrives from the server.
        Wait.until(() -> members.getChildCount() > 0 && history.getChildCount() > 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_main_btn).getVisibility());
    }

    @Test
    public void theSenderDeletesADraftAndTheScreenCloses() {
        String signId = server.createDeal(SENDER, "Draft", 12);
        DealDetailActivity detail = Robolectric.buildActivity(DealDetailActivity.class, new Intent().putExtra("signId", signId)).setup().get();
        View delete = detail.findViewById(R.id.btn_delete);
        // The delete button stays hidden until the draft has loaded.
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
        // getNextStartedActivity takes the recorded intent off the queue; the editor is only asked
        // for, never run.
        Intent editor = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(DealEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(signId, editor.getStringExtra("signId"));
        // Defaulting to true means the extra must be present and false for this to pass.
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
        // One more history row after the action is how the test knows the screen reloaded.
        int rows = history.getChildCount();
        main.performClick();
        // reloaded with the confirmation in its history and no action left
        Wait.until(() -> history.getChildCount() > rows);
        assertEquals(View.GONE, main.getVisibility());

        // A second deal, sent to SENDER as a receiver, so the delete button reads as refuse.
        String sent = server.createDeal("13000000004", "Offer", 2, SENDER);
        DealDetailActivity received = open(sent);
        android.widget.TextView refuse = received.findViewById(R.id.btn_delete);
        Wait.until(() -> refuse.getVisibility() == View.VISIBLE);
        assertEquals(received.getString(R.string.deal_refuse), refuse.getText().toString());
        ViewGroup receivedHistory = received.findViewById(R.id.detail_history_layout);
        Wait.until(() -> receivedHistory.getChildCount() > 0);
        // As above, growth of the history shows the refusal reached the server and the screen
        // reloaded.
        int before = receivedHistory.getChildCount();
        refuse.performClick();
        Wait.until(() -> receivedHistory.getChildCount() > before);
        assertEquals(View.GONE, refuse.getVisibility());
    }

    @Test
    public void thePreviewRowShowsTheDealsPagesReadOnly() {
        String signId = server.createDeal(SENDER, "Pages", 2, "13000000005");
        org.robolectric.android.controller.ActivityController<DealDetailActivity> screen =
                Robolectric.buildActivity(DealDetailActivity.class, new Intent().putExtra("signId", signId)).setup();
        DealDetailActivity detail = screen.get();
        ViewGroup members = detail.findViewById(R.id.deal_member_layout);
        // The members list filling is taken as the sign the deal has loaded.
        Wait.until(() -> members.getChildCount() > 0);
        detail.findViewById(R.id.detail_preview).findViewById(R.id.deal_preview).performClick();
        previewPages(detail);
        // turned, the screen is built again with the dialog still showing its pages
        previewPages(screen.recreate().get());
    }

    private static void previewPages(DealDetailActivity detail) {
        // Waits for the fragment tagged DealPreView to exist and to have built its view, then for
        // its page list to hold a page; after recreate the fragment manager brings the fragment
        // back, so the same lookup works on the new activity.
        Wait.until(() -> detail.getSupportFragmentManager().findFragmentByTag("DealPreView") != null
                && detail.getSupportFragmentManager().findFragmentByTag("DealPreView").getView() != null);
        androidx.recyclerview.widget.RecyclerView pages = detail.getSupportFragmentManager().findFragmentByTag("DealPreView").getView().findViewById(R.id.page_list);
        Wait.until(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() > 0);
    }

    @Test
    public void anActionTheServerRefusesShowsItsMessage() {
        String signId = server.createDeal(SENDER, "Draft", 12);
        DealDetailActivity first = open(signId);
        // Two screens on one draft: the second deletes it, leaving the first with a delete the
        // server no longer accepts.
        DealDetailActivity second = open(signId);
        View firstDelete = first.findViewById(R.id.btn_delete);
        View secondDelete = second.findViewById(R.id.btn_delete);
        Wait.until(() -> firstDelete.getVisibility() == View.VISIBLE && secondDelete.getVisibility() == View.VISIBLE);
        secondDelete.performClick();
        Wait.until(second::isFinishing);
        // Clears toasts from the first deletion so the latest toast below can only come from the
        // refused one.
        org.robolectric.shadows.ShadowToast.reset();

        firstDelete.performClick();
        Wait.until(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        // The expected text is the server's reply message.
        assertEquals("合同不存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSenderUndoesASentDealAndTheListsReload() {
        String signId = server.createDeal(SENDER, "Sent", 2, "13000000006");
        int[] listChanges = {0};
        // Counts broadcasts on the list-changed action; the undo must send exactly one.
        broadcast.LocalBroadcasts.register("action-list-changed", new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                listChanges[0]++;
            }
        });
        DealDetailActivity detail = open(signId);
        android.widget.TextView undo = detail.findViewById(R.id.detail_main_btn);
        ViewGroup history = detail.findViewById(R.id.detail_history_layout);
        Wait.until(() -> undo.getVisibility() == View.VISIBLE && history.getChildCount() > 0);
        assertEquals(detail.getString(R.string.deal_undo), undo.getText().toString());
        int rows = history.getChildCount();
        undo.performClick();
        // reloaded as withdrawn: the undo in its history and no action left
        Wait.until(() -> history.getChildCount() > rows);
        assertEquals(View.GONE, undo.getVisibility());
        assertEquals(1, listChanges[0]);
    }

    @Test
    public void theSenderSendsADraftAgainFromTheEditor() {
        String signId = server.createDeal(SENDER, "Draft", 12);
        // Opening by explicit class lets follow pick up the editor this screen starts.
        AppRunner app = new AppRunner().open(new Intent().setClassName("com.syvotra.android.unfraudable", DealDetailActivity.class.getName()).putExtra("signId", signId));
        android.widget.TextView resend = app.current().findViewById(R.id.detail_main_btn);
        Wait.until(() -> resend.getVisibility() == View.VISIBLE);
        assertEquals(app.current().getString(R.string.deal_re_send), resend.getText().toString());
        resend.performClick();
        DealEditActivity editor = (DealEditActivity) app.follow(1000);
        assertEquals(signId, editor.signId);
        // The editor receives the draft's title and opens as sender.
        assertEquals("Draft", editor.title);
        assertTrue(editor.isSender);
        // the key name it was given finds the deal's pages
        androidx.recyclerview.widget.RecyclerView pages = editor.findViewById(R.id.page_list);
        Wait.until(() -> pages.getChildCount() > 0);
    }

    @Test
    public void eachStatusShowsItsButtonsToSenderAndReceiver() {
        // main button / delete button, "-" where hidden
        String[][] sender = {{"12", "Send again/Delete"}, {"2", "Withdraw/-"}, {"3", "Confirm/-"}, {"4", "-/-"}, {"9", "-/-"}, {"10", "-/-"}};
        // Each pair is a status code and the expected buttons; the code is the assertion message,
        // so a failing row names itself, e.g. a failure for 2 reports "2" against "Withdraw/-".
        for (String[] c : sender) {
            assertEquals(c[0], c[1], buttons(server.createDeal(SENDER, "Mine", Integer.parseInt(c[0]), "13000000007")));
        }
        // The same codes seen by a receiver: only a sent deal offers Sign and Refuse.
        String[][] receiver = {{"2", "Sign/Refuse"}, {"3", "-/-"}, {"4", "-/-"}, {"9", "-/-"}, {"10", "-/-"}};
        for (String[] c : receiver) {
            // Every case creates a fresh deal and opens its own screen, so no state carries across
            // rows.
            assertEquals(c[0], c[1], buttons(server.createDeal("13000000008", "Theirs", Integer.parseInt(c[0]), SENDER)));
        }
    }

    @Test
    public void theHashAndEachCertificateExpandAndCollapse() {
        DealDetailActivity detail = open(server.createDeal(SENDER, "Signed", 3, "13000000009"));
        ViewGroup cas = detail.findViewById(R.id.detail_ca_layout);
        android.widget.TextView hash = detail.findViewById(R.id.deal_hash);
        android.widget.TextView expand = detail.findViewById(R.id.hash_expand);
        // Two certificate rows are expected for this signed deal, and the expand link shows only
        // once loaded.
        Wait.until(() -> cas.getChildCount() == 2 && expand.getVisibility() == View.VISIBLE);
        expand.performClick();
        // Expanded, the hash may wrap to 100 lines; collapsed it is held to one, and the link's
        // text flips each time.
        assertEquals(100, hash.getMaxLines());
        assertEquals(detail.getString(R.string.hash_pack_up), expand.getText().toString());
        expand.performClick();
        assertEquals(1, hash.getMaxLines());
        assertEquals(detail.getString(R.string.hash_expend), expand.getText().toString());
        View row = cas.getChildAt(1);
        row.performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.ca_info).getVisibility());
        // Each row's info toggles on its own; opening row 1 leaves row 0 closed.
        assertEquals(View.GONE, cas.getChildAt(0).findViewById(R.id.ca_info).getVisibility());
        row.performClick();
        assertEquals(View.GONE, row.findViewById(R.id.ca_info).getVisibility());
    }

    /** The texts of the detail's main and delete buttons once loaded, "-" for a hidden one. */
    private static String buttons(String signId) {
        DealDetailActivity detail = open(signId);
        ViewGroup history = detail.findViewById(R.id.detail_history_layout);
        // History rows appearing is taken as the sign the buttons are set, since some statuses
        // show no button to wait for.
        Wait.until(() -> history.getChildCount() > 0);
        android.widget.TextView main = detail.findViewById(R.id.detail_main_btn);
        android.widget.TextView delete = detail.findViewById(R.id.btn_delete);
        // For a sent deal seen by its sender this yields "Withdraw/-": main text, slash, then "-"
        // for the hidden delete.
        return (main.getVisibility() == View.VISIBLE ? main.getText() : "-") + "/" + (delete.getVisibility() == View.VISIBLE ? delete.getText() : "-");
    }

    private static DealDetailActivity open(String signId) {
        // setup runs create, start and resume; the returned screen may still be loading its deal.
        return Robolectric.buildActivity(DealDetailActivity.class, new Intent().putExtra("signId", signId)).setup().get();
    }
}
