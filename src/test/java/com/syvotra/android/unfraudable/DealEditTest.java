/*
 * Exercises the deal editor and the screens after it against a stub server holding one draft that
 * start creates for the logged-in sender before each test. Tests open screens through AppRunner
 * with explicit intents, wait for the first page to finish loading, place signs by arming a
 * toolbar button and tapping the page, and call done to submit; results are read from the editor's
 * pageSignManager and from the stub deal's fields such as placed, senderSigned and members. Later
 * groups cover the seal and signature pickers, dragging and removing signs, the sign-complete
 * screen, adding receivers and the read-only preview.
 */
package com.syvotra.android.unfraudable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.ServerRule.field;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.user.session.AppPrefs;
import app.user.session.UserManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import stubserver.StubServer;
import testsupport.AppRunner;
import testsupport.ServerRule;
import testsupport.Wait;
import testsupport.Views;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DealEditTest {
    /**
     * The sender's number, used to log in and as owner of the draft and its seals.
     */
    private static final String SENDER = "13100000000";
    @Rule
    public final ServerRule stub = new ServerRule();
    private StubServer server;
    /**
     * Id of the status-12 draft that start creates, which every test works on.
     */
    private String signId;

    @Before
    public void start() {
        server = stub.logIn(SENDER);
        signId = server.createDeal(SENDER, "Lease", 12);
    }

    private AppRunner openEditor() throws Exception {
        // The keyName extra comes from the stub's record of this deal and is what lets the editor
        // fetch its pages.
        Intent intent = new Intent().setClassName("com.syvotra.android.unfraudable", DealEditActivity.class.getName())
                .putExtra("signId", signId).putExtra("keyName", (String) field(stub.deal(signId), "keyName"))
                .putExtra("title", "Lease").putExtra("isSender", true);
        AppRunner app = new AppRunner().open(intent);
        DealEditActivity editor = (DealEditActivity) app.current();
        RecyclerView pages = editor.findViewById(R.id.page_list);
        Wait.until(() -> pages.getChildCount() > 0);
        View loading = pages.getChildAt(0).findViewById(R.id.page_loading);
        // Signs can only be placed once the first page's loading view is gone; callers rely on
        // this wait.
        Wait.until(() -> loading.getVisibility() == View.GONE);
        return app;
    }

    private static ViewGroup pageLayout(DealEditActivity editor) {
        RecyclerView pages = editor.findViewById(R.id.page_list);
        // Always the first page row's layout, which holds the placed signs.
        return pages.getChildAt(0).findViewById(R.id.page_layout);
    }

    private static void tapPage(DealEditActivity editor, float x, float y) {
        RecyclerView pages = editor.findViewById(R.id.page_list);
        Views.tap(pages.getChildAt(0).findViewById(R.id.page_image), x, y);
    }

    private static void done(DealEditActivity editor) {
        // Zeroes lastDoneClickTime first, so onDoneClicked does not measure this call against an
        // earlier click in the same test.
        editor.lastDoneClickTime = 0;
        DealEditActivity.onDoneClicked(editor);
    }

    private File signaturePng(DealEditActivity editor) throws Exception {
        // A blank 40x20 PNG in the cache, saved by callers as the stored signature so the
        // signature button places it directly.
        File file = new File(editor.getCacheDir(), "signature.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    // ---- (3) finish editing

    @Test
    public void doneWithNothingPlacedShowsTheNoneSignToast() throws Exception {
        DealEditActivity editor = (DealEditActivity) openEditor().current();
        done(editor);
        Wait.until(() -> ShadowToast.getLatestToast() != null);
        // The editor stays open behind the none_sign toast.
        assertEquals(editor.getString(R.string.none_sign), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void aDateAloneIsNoSignatureSoNothingIsSent() throws Exception {
        DealEditActivity editor = (DealEditActivity) openEditor().current();
        editor.findViewById(R.id.custom_text).performClick();
        editor.findViewById(R.id.date).performClick();
        // only the armed button stays highlighted
        View text = editor.findViewById(R.id.custom_text).findViewById(R.id.operate_img);
        // The asserted colour is the text button's background after the date button took over the
        // arming.
        assertEquals(0xFFF6F7F9, ((android.graphics.drawable.ColorDrawable) text.getBackground()).getColor());
        tapPage(editor, 20, 20);
        // The date is placed, yet done still counts it as no signature.
        assertEquals(1, editor.pageSignManager.getActiveSigns().size());
        done(editor);
        Wait.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(editor.getString(R.string.none_sign), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSignatureWithADateIsSentAndSignCompleteOpens() throws Exception {
        // Marks the user as verified so done sends instead of raising the verify alert that
        // DealEditLoginTest ends on.
        UserManager.instance.userInfo.validate = "1"; // verified in person
        AppRunner app = openEditor();
        DealEditActivity editor = (DealEditActivity) app.current();
        AppPrefs.instance.saveSignature("", signaturePng(editor).getAbsolutePath());
        editor.findViewById(R.id.date).performClick();
        tapPage(editor, 20, 20);
        editor.findViewById(R.id.signature).performClick();
        tapPage(editor, 30, 60);
        // One date and one signature, in the order placed.
        assertEquals(2, editor.pageSignManager.getActiveSigns().size());
        // the 40 px signature keeps its own size on the page
        View signature = editor.pageSignManager.getActiveSigns().get(1).targetView;
        Wait.until(() -> signature.getWidth() > 0);
        // The bound is half the page width, so a signature scaled to fill the page would fail.
        assertTrue("width " + signature.getWidth(), signature.getWidth() < pageLayout(editor).getWidth() / 2);
        done(editor);
        SignCompleteActivity complete = (SignCompleteActivity) app.follow(1000);
        assertEquals(signId, complete.getIntent().getStringExtra("signId"));
        // The server records the sender's signature flag and both signs.
        assertTrue((Boolean) field(stub.deal(signId), "senderSigned"));
        assertEquals(2, ((java.util.List<?>) field(stub.deal(signId), "placed")).size());
    }

    @Test
    public void aTypedTextIsSentWithTheSignature() throws Exception {
        UserManager.instance.userInfo.validate = "1"; // verified in person
        AppRunner app = openEditor();
        DealEditActivity editor = (DealEditActivity) app.current();
        AppPrefs.instance.saveSignature("", signaturePng(editor).getAbsolutePath());
        editor.findViewById(R.id.custom_text).performClick();
        tapPage(editor, 20, 20);
        // The only sign so far is the text, so index 0 is it.
        app.seal.watch.InputSignItem text = (app.seal.watch.InputSignItem) editor.pageSignManager.getActiveSigns().get(0);
        text.inputField.setText("Rent 100");
        Wait.until(() -> text.targetView.getWidth() > 0);
        // After typing, the text's view must still stay under half the page width.
        assertTrue("width " + text.targetView.getWidth(), text.targetView.getWidth() < pageLayout(editor).getWidth() / 2);
        editor.findViewById(R.id.signature).performClick();
        tapPage(editor, 30, 100);
        done(editor);
        assertTrue(app.follow(1000) instanceof SignCompleteActivity);
        boolean sent = false;
        for (Object placed : (java.util.List<?>) field(stub.deal(signId), "placed")) {
            // Any placed entry of type write carrying the typed text counts; its position in the
            // list does not matter.
            if ("write".equals(field(placed, "type")) && "Rent 100".equals(field(placed, "text"))) sent = true;
        }
        assertTrue(sent);
    }

    // ---- (2) place a seal from the user's seals, and a signature drawn through the picker

    /** The editor as a company user opens it (the seal button shows). */
    private AppRunner openCompanyEditor() throws Exception {
        // Like openEditor but with isCompany set, which makes the seal button show; it waits on
        // the same first-page load.
        Intent intent = new Intent().setClassName("com.syvotra.android.unfraudable", DealEditActivity.class.getName())
                .putExtra("signId", signId).putExtra("keyName", (String) field(stub.deal(signId), "keyName"))
                .putExtra("title", "Lease").putExtra("isSender", true).putExtra("isCompany", true);
        AppRunner app = new AppRunner().open(intent);
        RecyclerView pages = app.current().findViewById(R.id.page_list);
        Wait.until(() -> pages.getChildCount() > 0 && pages.getChildAt(0).findViewById(R.id.page_loading).getVisibility() == View.GONE);
        return app;
    }

    private Object placed(int index) throws Exception {
        // Reads the stub's placed list afresh on each call.
        return ((java.util.List<?>) field(stub.deal(signId), "placed")).get(index);
    }

    @Test
    public void aSealChosenFromTheUsersSealsIsPlacedAndSent() throws Exception {
        UserManager.instance.userInfo.validate = "1"; // verified in person
        // Adds one seal for SENDER on the stub and keeps its id to find the stored image
        // afterwards.
        String sealId = server.addSeal(SENDER, "Syvotra Seal", true);
        AppRunner app = openCompanyEditor();
        DealEditActivity editor = (DealEditActivity) app.current();
        editor.findViewById(R.id.seal_image).performClick();
        app.follow(300);
        app.deal.fragment.SelectSealFragment picker = editor.sealSelector;
        RecyclerView seals = picker.getView().findViewById(R.id.list);
        // the row shows the seal once its image is downloaded; the add tile follows it
        Wait.until(() -> seals.getAdapter().getItemCount() == 2 && picker.listForm.getSeal(0).imagePath != null);
        assertEquals("Syvotra Seal", picker.listForm.getSeal(0).sealName);
        // Choosing the seal closes the picker and arms it for the next page tap.
        seals.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.follow(300);
        assertFalse(picker.isAdded());
        tapPage(editor, 20, 20);
        assertEquals("seal", editor.pageSignManager.getActiveSigns().get(0).config.code);
        done(editor);
        assertTrue(app.follow(1000) instanceof SignCompleteActivity);
        // sent by its id: the server placed the stored seal's own image
        Object seal = ((Map<?, ?>) field(field(server, "seals"), "seals")).get(sealId);
        // The stub keeps seals in a map inside its seals field, keyed by id; comparing file with
        // image ties the placed sign to that stored seal.
        assertEquals("seal", field(placed(0), "type"));
        assertEquals(field(seal, "file"), field(placed(0), "image"));
    }

    @Test
    public void withNoSealsThePickerCreatesOneAndListsIt() throws Exception {
        AppRunner app = openCompanyEditor();
        DealEditActivity editor = (DealEditActivity) app.current();
        editor.findViewById(R.id.seal_image).performClick();
        app.follow(300);
        RecyclerView seals = editor.sealSelector.getView().findViewById(R.id.list);
        // With no seals the list shows only the add tile, so its single child is that tile.
        Wait.until(() -> seals.getAdapter() != null && seals.getChildCount() == 1);
        seals.getChildAt(0).performClick();
        SealCreateActivity create = (SealCreateActivity) app.follow(300);
        // Index 2 needs at least three seal types loaded.
        Wait.until(() -> create.typeSpinner.getAdapter() != null && create.typeSpinner.getAdapter().getCount() > 2);
        create.typeSpinner.setSelection(2);
        create.sealName.setText("Acme");
        create.sealDesc.setText("Acme Ltd");
        create.findViewById(R.id.seal_create).performClick();
        // Creating asks for confirmation first; confirm_left is the button that goes ahead here.
        Wait.until(() -> create.confirmDialog != null && create.confirmDialog.dialog.isAdded());
        create.confirmDialog.dialog.getView().findViewById(R.id.confirm_left).performClick();
        assertEquals(editor, app.follow(500));
        Wait.until(() -> seals.getAdapter().getItemCount() == 2);
        // The new seal is listed first, and the name shown is the text typed into the description
        // field.
        assertEquals("Acme Ltd", editor.sealSelector.listForm.getSeal(0).sealName);
    }

    @Test
    public void withNoStoredSignatureThePickerOpensThePadAndTheDrawnSignatureIsPlaced() throws Exception {
        UserManager.instance.userInfo.validate = "1"; // verified in person
        // Null values clear the stored signature, so the signature button opens the picker instead
        // of arming.
        AppPrefs.instance.saveSignature(null, null);
        AppRunner app = openEditor();
        DealEditActivity editor = (DealEditActivity) app.current();
        editor.findViewById(R.id.signature).performClick();
        app.follow(300);
        // With nothing stored, the picker's create action opens the drawing pad.
        editor.signatureSelector.getView().findViewById(R.id.create_signature).performClick();
        SignatureActivity pad = (SignatureActivity) app.follow(300);
        Views.draw(pad.signaturePad, 16);
        pad.saveButton.performClick();
        assertEquals(editor, app.follow(300));
        // Saving returns to the editor with the picker dismissed and the drawn signature armed for
        // the next tap.
        assertFalse(editor.signatureSelector.isAdded());
        tapPage(editor, 30, 60);
        assertEquals("signature", editor.pageSignManager.getActiveSigns().get(0).config.code);
        done(editor);
        assertTrue(app.follow(1000) instanceof SignCompleteActivity);
        assertEquals("signature", field(placed(0), "type"));
    }

    // ---- (2) place signs

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same instant; x and y become the event's coordinates,
        // with no meta state.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void aDateAndATextArePlacedAndOneIsRemoved() throws Exception {
        DealEditActivity editor = (DealEditActivity) openEditor().current();
        editor.findViewById(R.id.date).performClick();
        tapPage(editor, 20, 20);
        editor.findViewById(R.id.custom_text).performClick();
        tapPage(editor, 40, 100);
        java.util.List<api.model.DraggableView> signs = editor.pageSignManager.getActiveSigns();
        assertEquals(2, signs.size());
        api.model.DraggableView date = null;
        // The date is found by its SignType rather than by index.
        for (api.model.DraggableView s : signs) if (s.config == app.sign.status.SignType.SetPointer) date = s;
        assertTrue(date != null);
        String today = new java.text.SimpleDateFormat("yyyy.MM.dd", java.util.Locale.CHINA).format(new java.util.Date());
        // Its tag holds today's date as yyyy.MM.dd, formatted in the China locale.
        assertEquals(today, date.getTag());
        // a tap on the date sign shows its delete button, which removes it
        View dateView = date.targetView;
        // The touch lands one pixel inside the sign's top-left corner, taken as parentLocation
        // plus position; a down and up with no move counts as a tap.
        touch(dateView, MotionEvent.ACTION_DOWN, date.parentLocation[0] + date.position[0] + 1, date.parentLocation[1] + date.position[1] + 1);
        touch(dateView, MotionEvent.ACTION_UP, date.parentLocation[0] + date.position[0] + 1, date.parentLocation[1] + date.position[1] + 1);
        View delete = dateView.findViewById(R.id.signature_del);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals(1, editor.pageSignManager.getActiveSigns().size());
        assertEquals(app.sign.status.SignType.Write, editor.pageSignManager.getActiveSigns().get(0).config);
        // Removal takes the view out of its parent too, not only out of the active list.
        assertEquals(null, dateView.getParent());
    }

    @Test
    public void aSignDraggedPastThePageEdgeStaysInside() throws Exception {
        DealEditActivity editor = (DealEditActivity) openEditor().current();
        editor.findViewById(R.id.date).performClick();
        tapPage(editor, 20, 20);
        api.model.DraggableView sign = editor.pageSignManager.getActiveSigns().get(0);
        View view = sign.targetView;
        ViewGroup page = pageLayout(editor);
        Wait.until(() -> page.getWidth() > 0 && view.getWidth() > 0);
        float x = sign.parentLocation[0] + sign.position[0] + 1, y = sign.parentLocation[1] + sign.position[1] + 1;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // A move of 100000 pixels in both directions is far past any page edge.
        touch(view, MotionEvent.ACTION_MOVE, x + 100000, y + 100000);
        touch(view, MotionEvent.ACTION_UP, x + 100000, y + 100000);
        Wait.until(() -> true);
        // Lets queued main-thread work run for 200 ms so the drop settles before the margins are
        // read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        android.widget.RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) view.getLayoutParams();
        // Text naming margins, sizes and positions, shown only when an assertion below fails.
        String at = lp.leftMargin + "," + lp.topMargin + " " + view.getWidth() + "x" + view.getHeight() + " in " + page.getWidth() + "x" + page.getHeight() + " pos " + sign.position[0] + "," + sign.position[1] + " loc " + sign.parentLocation[0] + "," + sign.parentLocation[1] + " size " + sign.parentSize[0] + "," + sign.parentSize[1];
        // The sign must end strictly inside: a positive margin and its far edge within the page,
        // on both axes.
        assertTrue(at, lp.leftMargin > 0 && lp.leftMargin + view.getWidth() <= page.getWidth());
        assertTrue(at, lp.topMargin > 0 && lp.topMargin + view.getHeight() <= page.getHeight());
        // ratioX and ratioY must lie strictly between 0 and 1.
        assertTrue(sign.ratioX > 0 && sign.ratioX < 1 && sign.ratioY > 0 && sign.ratioY < 1);
    }

    @Test
    public void aSignPlacedBeforeThePageImageArrivesIsSentWhereItStandsOnTheFullPage() throws Exception {
        UserManager.instance.userInfo.validate = "1"; // verified in person
        // the page image waits on the download thread until the sign is placed
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        // A task queued first on the Download thread blocks on the latch, so the page image
        // fetched after it cannot arrive until countDown runs.
        app.thread.TaskScheduler.INSTANCE.scheduleTask(app.thread.ThreadType.Download, 0, () -> {
            try { held.await(); } catch (InterruptedException e) { throw new AssertionError(e); }
            // The task is a Kotlin function, so it must return Unit.
            return kotlin.Unit.INSTANCE;
        });
        Intent intent = new Intent().setClassName("com.syvotra.android.unfraudable", DealEditActivity.class.getName())
                .putExtra("signId", signId).putExtra("keyName", (String) field(stub.deal(signId), "keyName")).putExtra("title", "Lease");
        AppRunner app = new AppRunner().open(intent);
        DealEditActivity editor = (DealEditActivity) app.current();
        RecyclerView pages = editor.findViewById(R.id.page_list);
        Wait.until(() -> pages.getChildCount() > 0);
        View loading = pages.getChildAt(0).findViewById(R.id.page_loading);
        // The page is still loading, so the signs below go on the empty page.
        assertEquals(View.VISIBLE, loading.getVisibility());
        AppPrefs.instance.saveSignature("", signaturePng(editor).getAbsolutePath());
        editor.findViewById(R.id.date).performClick();
        tapPage(editor, 20, 20);
        editor.findViewById(R.id.signature).performClick();
        tapPage(editor, 30, 150);
        ViewGroup page = pageLayout(editor);
        // Page height before the image arrives; the wait below needs it to change.
        int emptyHeight = page.getHeight();
        held.countDown();
        // Released, the image loads and the page takes its full height.
        Wait.until(() -> loading.getVisibility() == View.GONE && page.getHeight() != emptyHeight);
        // the date is dragged below where the empty page ended
        java.util.List<api.model.DraggableView> signs = editor.pageSignManager.getActiveSigns();
        api.model.DraggableView date = signs.get(0);
        float x = date.parentLocation[0] + date.position[0] + 1, y = date.parentLocation[1] + date.position[1] + 1;
        touch(date.targetView, MotionEvent.ACTION_DOWN, x, y);
        // Dragging by emptyHeight plus 50 puts the date below where the empty page ended, a spot
        // that exists only on the full page.
        touch(date.targetView, MotionEvent.ACTION_MOVE, x, y + emptyHeight + 50);
        touch(date.targetView, MotionEvent.ACTION_UP, x, y + emptyHeight + 50);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertTrue(date.targetView.getTop() + " in " + emptyHeight, date.targetView.getTop() > emptyHeight);
        done(editor);
        assertTrue(app.follow(1000) instanceof SignCompleteActivity);
        java.util.List<?> placed = (java.util.List<?>) field(stub.deal(signId), "placed");
        for (int i = 0; i < 2; i++) {
            // Each sent y must match the sign's top divided by the full page height, within 0.01;
            // e.g. a top of 620 on a 1000 px page expects 0.62, not a value against the empty
            // height.
            double shown = (double) signs.get(i).targetView.getTop() / page.getHeight();
            assertEquals(emptyHeight + " -> " + page.getHeight(), shown, (Double) field(placed.get(i), "y"), 0.01);
        }
    }

    // ---- (4) SignCompleteActivity

    private AppRunner openSignComplete() throws Exception {
        Intent intent = new Intent().setClassName("com.syvotra.android.unfraudable", SignCompleteActivity.class.getName())
                .putExtra("signId", signId).putExtra("title", "Lease").putExtra("previewId", (String) field(stub.deal(signId), "keyName"));
        return new AppRunner().open(intent);
    }

    @Test
    public void signCompleteRenamesTheDeal() throws Exception {
        SignCompleteActivity complete = (SignCompleteActivity) openSignComplete().current();
        complete.findViewById(R.id.edit_btn).performClick();
        assertEquals(View.VISIBLE, complete.baseInfoItem.titleEdit.getVisibility());
        complete.baseInfoItem.titleEdit.setText("Lease 2027");
        // the keyboard closes: the watcher bindController set up reports it to its SetTitleCallback
        new app.deal.ui.SetTitleCallback(complete.baseInfoItem, complete.editProxy, signId, complete.signResultCallback).onKeyboardHidden(300);
        // The new title must reach the preview, the base info text and the stub's record.
        Wait.until(() -> "Lease 2027".equals(complete.previewItem.titleView.getText().toString()));
        assertEquals("Lease 2027", complete.baseInfoItem.titleText.getText().toString());
        assertEquals("Lease 2027", field(stub.deal(signId), "title"));
    }

    @Test
    public void signCompleteSetsTheReminderDatesThenOpensSendPartB() throws Exception {
        AppRunner app = openSignComplete();
        SignCompleteActivity complete = (SignCompleteActivity) app.current();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, 3);
        // sign is three days out and end thirty days after that, so sign lies before end.
        java.util.Date sign = c.getTime();
        c.add(java.util.Calendar.DAY_OF_MONTH, 30);
        java.util.Date end = c.getTime();
        complete.baseInfoItem.dealDateInfo.performClick();
        app.follow(300);
        complete.baseInfoItem.dealPicker.dateListener.onDateSet(end);
        complete.baseInfoItem.signDateInfo.performClick();
        app.follow(300);
        // a sign deadline after the deal's end is held to the end
        c.add(java.util.Calendar.DAY_OF_MONTH, 5);
        // c is now 38 days out, five past end.
        complete.baseInfoItem.signPicker.dateListener.onDateSet(c.getTime());
        assertEquals(complete.baseInfoItem.getDealDateText(), complete.baseInfoItem.getSignDateText());
        complete.baseInfoItem.signPicker.dateListener.onDateSet(sign);
        // A valid sign date shows as that day followed by 23:59:59, its last second.
        String signText = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(sign) + " 23:59:59";
        assertEquals(signText, complete.baseInfoItem.signDateInfo.getText().toString());
        complete.findViewById(R.id.send_to_b).performClick();
        SendPartBActivity send = (SendPartBActivity) app.follow(1000);
        assertEquals(signId, send.signId);
        // Sending to part B stored the dates too: remindTime from the sign date, expireTime from
        // the deal date.
        assertEquals(signText, field(stub.deal(signId), "remindTime"));
        assertEquals(complete.baseInfoItem.getDealDateText(), field(stub.deal(signId), "expireTime"));
    }

    // ---- (5) SendPartBActivity

    private static void clickRow(SendPartBActivity send, int position) {
        // Gives the list an exact 320x2000 size and lays it out so the holder for the position
        // exists; a position outside that area would give a null holder.
        send.listView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        send.listView.layout(0, 0, 320, 2000);
        clickable(send.listView.findViewHolderForAdapterPosition(position).itemView).performClick();
    }

    /** The row's view that reacts to a tap: the row itself or its button. */
    private static View clickable(View view) {
        // Depth-first: the view itself first, then each child in order, returning the first with a
        // click listener, or null when none has one.
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void addContact(AppRunner app, SendPartBActivity send, String name, String phone) {
        // The position just after the contacts is the row that opens the add form.
        clickRow(send, send.adapter.contacts.size());
        app.follow(300);
        // The form must be showing before its fields are filled.
        assertTrue(send.addForm.isAdded());
        send.addForm.nameEdit.setText(name);
        send.addForm.phoneEdit.setText(phone);
        send.addForm.getView().findViewById(R.id.add).performClick();
        app.follow(300);
    }

    @Test
    public void sendPartBAddsContactsRefusesBadAndDuplicatePhonesAndSends() throws Exception {
        // Sets the stub deal's senderSigned by reflection, so the deal counts as signed by its
        // sender before sending.
        Field signed = stub.deal(signId).getClass().getDeclaredField("senderSigned");
        signed.setAccessible(true);
        signed.set(stub.deal(signId), true);
        Intent intent = new Intent().setClassName("com.syvotra.android.unfraudable", SendPartBActivity.class.getName())
                .putExtra("signId", signId).putExtra("keyName", (String) field(stub.deal(signId), "keyName"));
        AppRunner app = new AppRunner().open(intent);
        SendPartBActivity send = (SendPartBActivity) app.current();

        // Seven digits is no valid phone: the form shows phone_error, adds no contact and stays
        // open for the corrected number below.
        addContact(app, send, "Li", "1310000");
        assertEquals(send.getString(R.string.phone_error), String.valueOf(send.addForm.phoneEdit.getError()));
        assertEquals(0, send.adapter.contacts.size());
        send.addForm.phoneEdit.setText("13100000001");
        send.addForm.getView().findViewById(R.id.add).performClick();
        app.follow(300);
        assertEquals(1, send.adapter.contacts.size());
        assertFalse(send.addForm.isAdded());

        // The same phone under another name is refused with part_b_added and the count stays at
        // one; the form is then closed by hand.
        addContact(app, send, "Wang", "13100000001");
        assertEquals(send.getString(R.string.part_b_added), ShadowToast.getTextOfLatestToast());
        assertEquals(1, send.adapter.contacts.size());
        send.addForm.dismiss();
        app.follow(300);

        // The last row carries the send action.
        clickRow(send, send.adapter.getItemCount() - 1);
        android.app.Activity next = app.follow(1000);
        assertTrue(next + " " + ShadowToast.getTextOfLatestToast(), next instanceof SendSuccessActivity);
        SendSuccessActivity success = (SendSuccessActivity) next;
        assertEquals(signId, success.getIntent().getStringExtra("signId"));
        // Only the one accepted receiver reaches the server.
        assertEquals(1, ((java.util.List<?>) field(stub.deal(signId), "members")).size());
    }

    // ---- (8) DealPreviewActivity

    @Test
    public void thePreviewShowsThePagesReadOnly() throws Exception {
        Intent intent = new Intent().setClassName("com.syvotra.android.unfraudable", DealPreviewActivity.class.getName())
                .putExtra("keyName", (String) field(stub.deal(signId), "keyName"));
        DealPreviewActivity preview = (DealPreviewActivity) new AppRunner().open(intent).current();
        RecyclerView pages = preview.list;
        Wait.until(() -> pages.getChildCount() > 0);
        View page = pages.getChildAt(0);
        Wait.until(() -> page.findViewById(R.id.page_loading).getVisibility() == View.GONE);
        // The draft has exactly one page, numbered 1/1.
        assertEquals(1, pages.getAdapter().getItemCount());
        assertEquals("1/1", ((android.widget.TextView) page.findViewById(R.id.page_number)).getText().toString());
        assertTrue(((android.widget.ImageView) page.findViewById(R.id.page_image)).getDrawable() != null);
        // a tap on the page places nothing
        ViewGroup layout = page.findViewById(R.id.page_layout);
        // Child count before the tap; a read-only page must not gain a sign view from it.
        int children = layout.getChildCount();
        long now = SystemClock.uptimeMillis();
        // A raw down event on the page image, the gesture that places an armed sign in the editor.
        page.findViewById(R.id.page_image).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        assertEquals(children, layout.getChildCount());
        assertEquals(null, layout.findViewById(R.id.sign_view_id));
    }
}
