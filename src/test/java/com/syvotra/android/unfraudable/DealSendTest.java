/*
 * Exercises the screens shown after a deal is edited, under Robolectric with native graphics
 * against a stub server. start() logs in SENDER, creates a status 12 deal, clears its saved file
 * path and mounts shared storage. screen() then builds intents for any follow-up screen from that
 * deal's id, title and keyName. download() taps a download label and checks the toast and label
 * text. It returns the path that AppPrefs stored, which assertPdf checks by location and content.
 * The tests cover saving the PDF, choosing a send method, a leap-day date pick, the send and share
 * success screens, and opening a signed PDF.
 */
package com.syvotra.android.unfraudable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.syvotra.android.unfraudable.wxapi.WXPayEntryActivity;

import app.deal.ui.DealEditHolder;
import app.ui.datepicker.DatePickerFragment;
import app.user.session.AppPrefs;
import app.user.session.UserManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.GregorianCalendar;

import stubserver.StubServer;
import testsupport.AppRunner;
import testsupport.ServerRule;
import testsupport.Wait;

/** After editing: download the deal's PDF, choose how to send, the success screens, sharing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DealSendTest {
    private static final String SENDER = "13100000000";
    private static final String RECEIVER = "13100000001";
    @Rule
    public final ServerRule stub = new ServerRule();
    private StubServer server;
    /**
     * Set in start() and replaced in signSuccessSavesTheSignedPdfThenOpensIt. screen() and deal()
     * read it when called, so any reassignment must come before they run.
     */
    private String signId;

    @Before
    public void start() {
        server = stub.logIn(SENDER);
        signId = server.createDeal(SENDER, "Lease", 12);
        // Clearing the stored path makes each test start with no saved PDF. The refused-storage
        // case checks that the path stays unchanged.
        AppPrefs.instance.saveDealFileUrl(signId, "");
        // intentHandled is static, so it is reset to keep one test's value from reaching the next.
        WXPayEntryActivity.intentHandled = false;
        // the device's shared storage is there, as on a phone
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** A field of the stand-in server's record of the deal. */
    private Object deal(String name) throws Exception {
        return ServerRule.field(stub.deal(signId), name);
    }

    private Intent screen(Class<?> type) throws Exception {
        // previewId and keyName are both filled with the deal's keyName from the stub server's
        // record.
        return new Intent().setClassName("com.syvotra.android.unfraudable", type.getName())
                .putExtra("signId", signId).putExtra("title", "Lease").putExtra("previewId", (String) deal("keyName"))
                .putExtra("keyName", (String) deal("keyName"));
    }

    private static void idle() {
        // Runs the main looper's pending tasks, so work posted by a click, such as showing a
        // dialog or toast, has happened before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the download label; the storage request is granted; returns the saved PDF's path. */
    private static String download(AppRunner app, TextView down) throws Exception {
        down.performClick();
        app.follow(300);
        Wait.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.current().getString(R.string.down_success_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(app.current().getString(R.string.down_complete), down.getText().toString());
        // The path is looked up under the signId extra of the current screen, so it matches
        // whichever deal the screen was opened for.
        return AppPrefs.instance.getDealFileUrl(app.current().getIntent().getStringExtra("signId"));
    }

    private static void assertPdf(String path, String name) throws Exception {
        // The file must sit in a syvotra folder, start with the "%PDF-" header and contain a
        // /DCTDecode stream, which is the PDF standard's JPEG image filter.
        assertTrue(path, path.endsWith("/syvotra/" + name + ".pdf"));
        byte[] pdf = Files.readAllBytes(Paths.get(path));
        assertEquals("%PDF-", new String(pdf, 0, 5, "ISO-8859-1"));
        assertTrue(new String(pdf, "ISO-8859-1").contains("/DCTDecode"));
    }

    // ---- (a) SignCompleteActivity

    @Test
    public void signCompleteSavesTheDealsPdfOnceStorageIsGranted() throws Exception {
        AppRunner refused = new AppRunner().open(screen(SignCompleteActivity.class));
        // With the storage request refused, the tap must produce no toast and leave the stored
        // path unchanged.
        refused.grantPermissions = false;
        refused.current().findViewById(R.id.down).performClick();
        refused.follow(300);
        assertEquals(null, ShadowToast.getLatestToast());
        assertEquals("", AppPrefs.instance.getDealFileUrl(signId));
        AppRunner app = new AppRunner().open(screen(SignCompleteActivity.class));
        SignCompleteActivity complete = (SignCompleteActivity) app.current();
        String path = download(app, complete.saveDownItem.downText);
        // The file name is the title followed by the signId, for example "Lease" plus the id.
        assertPdf(path, "Lease" + signId);
        // the next tap shows where the file is instead of downloading again
        ShadowToast.reset();
        // Once a path is stored, the tap toasts that path instead of downloading again.
        complete.saveDownItem.downText.performClick();
        idle();
        assertEquals(path, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestChoosesToSendByWeChatOrToContacts() throws Exception {
        // With the session's tokens cleared, the screen treats the user as a guest. It shows the
        // part A hint and hides the sign layout.
        UserManager.instance.saveTokens("", "");
        AppRunner app = new AppRunner().open(screen(SignCompleteActivity.class));
        SignCompleteActivity complete = (SignCompleteActivity) app.current();
        assertEquals(View.VISIBLE, complete.partAItem.hintLayout.getVisibility());
        assertEquals(View.GONE, complete.baseInfoItem.signLayout.getVisibility());
        // The WeChat choice starts WXPayEntryActivity with wx-action "wx-share" and closes the
        // method sheet. The SMS choice leads to SendPartBActivity for the same deal.
        chooseSendMethod(complete, R.id.send_by_wx);
        Intent wx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
        assertEquals("wx-share", wx.getStringExtra("wx-action"));
        assertEquals(signId, wx.getStringExtra("signId"));
        assertFalse(complete.sendMethodFragment.isAdded());
        chooseSendMethod(complete, R.id.send_by_sms);
        SendPartBActivity send = (SendPartBActivity) app.follow(500);
        assertEquals(signId, send.signId);
        assertEquals(deal("keyName"), send.getIntent().getStringExtra("keyName"));
    }

    @Test
    public void aLeapDayDeadlineMovedToTheNextYearStaysInFebruary() throws Exception {
        AppRunner app = new AppRunner().open(screen(SignCompleteActivity.class));
        DealEditHolder dates = ((SignCompleteActivity) app.current()).baseInfoItem;
        // the picker opens on the date confirmed before
        dates.signPicker.selectedDate = new GregorianCalendar(2028, 1, 29).getTime();
        dates.signDateInfo.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        DatePickerFragment picker = dates.signPicker.dialog;
        // the year wheel is turned up by one row, to 2029
        float row = app.current().getResources().getDimension(R.dimen.date_picker_row_height);
        long t = SystemClock.uptimeMillis();
        picker.yearPicker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 2 * row, 0));
        picker.yearPicker.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, row, 0));
        picker.yearPicker.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, row, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        picker.getView().findViewById(R.id.date_confirm).performClick();
        // 2029 has no 29 February, so the day is expected to clamp to the 28th. The deadline keeps
        // the end-of-day time 23:59:59.
        assertEquals("2029-02-28 23:59:59", dates.signDateInfo.getText().toString());
    }

    /** Send to part B: the guest's notice, then one of the send methods. */
    private static void chooseSendMethod(SignCompleteActivity complete, int method) {
        // The guest notice is found by its "alert" tag. Confirming it must show the send-method
        // sheet. Each step idles the looper so that the fragments are attached before they are
        // used.
        complete.findViewById(R.id.send_to_b).performClick();
        idle();
        DialogFragment alert = (DialogFragment) complete.getSupportFragmentManager().findFragmentByTag("alert");
        alert.getView().findViewById(R.id.alert_button).performClick();
        idle();
        assertTrue(complete.sendMethodFragment.isAdded());
        complete.sendMethodFragment.getView().findViewById(method).performClick();
        idle();
    }

    // ---- (b) SendSuccessActivity, ShareSuccessActivity

    @Test
    public void sendSuccessShowsTheDealsAndClosesTheAddScreenOrShowsAGuestThePages() throws Exception {
        // The add screen is opened first on the same runner. This lets the test see show_deal
        // finish it before the deal list, with form_type "deal", comes up.
        AppRunner app = new AppRunner().open(new Intent().setClassName("com.syvotra.android.unfraudable", DealAddActivity.class.getName()));
        DealAddActivity add = (DealAddActivity) app.current();
        app.open(screen(SendSuccessActivity.class));
        app.current().findViewById(R.id.show_deal).performClick();
        assertTrue(add.isFinishing());
        Activity deals = app.follow(500);
        assertTrue(deals.toString(), deals instanceof DealManageActivity);
        assertEquals("deal", deals.getIntent().getStringExtra("form_type"));

        UserManager.instance.saveTokens("", "");
        AppRunner guest = new AppRunner().open(screen(SendSuccessActivity.class));
        guest.current().findViewById(R.id.show_deal).performClick();
        // As a guest, the same button opens DealPreviewActivity for the deal's keyName instead of
        // the deal list.
        Activity preview = guest.follow(500);
        assertTrue(preview.toString(), preview instanceof DealPreviewActivity);
        assertEquals(deal("keyName"), preview.getIntent().getStringExtra("keyName"));
    }

    @Test
    public void sharingGoesToWeChatWhichIsNotHereSoNothingIsSaidUntilTheUserComesBack() throws Exception {
        AppRunner app = new AppRunner().open(screen(SendSuccessActivity.class));
        app.current().findViewById(R.id.share_deal).performClick();
        WXPayEntryActivity wx = (WXPayEntryActivity) app.follow(300);
        // the mini-program share went to the SDK, which cannot deliver it without the WeChat app
        assertTrue(wx.miniProgramShare != null);
        // Without the WeChat app, the share stays pending: the activity neither finishes nor shows
        // a toast.
        assertFalse(wx.api.isWXAppInstalled());
        assertFalse(wx.isFinishing());
        assertEquals(null, ShadowToast.getLatestToast());
        // back from the other app, the share counts as done
        app.controller.pause().stop().restart().start();
        Activity shared = app.follow(300);
        assertTrue(shared.toString(), shared instanceof ShareSuccessActivity);
        assertTrue(app.visibleTexts().contains(shared.getString(R.string.share_success)));
    }

    // ---- (c) SignSuccessActivity

    @Test
    public void signSuccessSavesTheSignedPdfThenOpensIt() throws Exception {
        // A status 3 deal sent to RECEIVER, who is then logged in. The new id's stored path is
        // cleared because start() only cleared the first deal's.
        signId = server.createDeal(SENDER, "Lease", 3, RECEIVER);
        stub.logIn(RECEIVER);
        AppPrefs.instance.saveDealFileUrl(signId, "");
        AppRunner app = new AppRunner().open(screen(SignSuccessActivity.class));
        SignSuccessActivity success = (SignSuccessActivity) app.current();
        String path = download(app, success.downText);
        assertPdf(path, "Lease" + signId);
        // With the file already saved, a second tap opens it through an ACTION_VIEW intent of type
        // application/pdf on the saved path.
        success.downText.performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(path, view.getData().getPath());
    }
}
