/*
 * Drives one deal through the whole app on a stub server: picking a page image from a fake media
 * store, placing a date and a signature, completing, adding a receiver and sending, then finding
 * the deal in the sent list and opening its detail. AppRunner follows each screen the app starts,
 * and next records each followed screen's controller so stop can destroy them after the test. The
 * final checks read both the visible texts and the stub server's stored deal.
 */
package com.syvotra.android.unfraudable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Views.row;
import static testsupport.ServerRule.field;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import api.model.SignItem;
import app.deal.fragment.DealListFragment;
import app.deal.fragment.DealTabFragment;
import app.deal.fragment.PhotoPickerFragment;
import app.ui.base.IdRes;
import app.user.session.AppPrefs;
import app.user.session.UserManager;
import com.eg.common.ui.selector.form.MultiImageSelectorActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import testsupport.AppRunner;
import testsupport.MediaStoreProvider;
import testsupport.ServerRule;
import testsupport.Wait;
import testsupport.Views;

/** Issue 10: a new deal from the app's start, through signing and sending, to its detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppJourneyTest {
    /**
     * ME is the logged-in sender and SIGNER the receiver added on the send screen, whose number
     * the detail must show.
     */
    private static final String ME = "13200000000", SIGNER = "13200000001";
    @Rule
    public final ServerRule stub = new ServerRule();
    private AppRunner app;
    /**
     * Every screen reached through next, including ones the app later finishes itself; stop skips
     * those already destroyed.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void stop() {
        // the lists' broadcast receivers are process-wide: the screens must go
        for (ActivityController<?> c : screens) if (!c.get().isDestroyed()) c.pause().stop().destroy();
    }

    /** Follows the app to the screen it opens next, kept to be destroyed at the end. */
    private <T extends Activity> T next(long quietMillis) {
        Activity screen = app.follow(quietMillis);
        screens.add(app.controller);
        // The cast is unchecked: a wrong T fails only where the caller uses the result.
        return (T) screen;
    }

    @Test
    public void aNewDealGoesFromTheStartThroughSigningAndSendingToItsDetail() throws Exception {
        stub.logIn(ME);
        MediaStoreProvider media = MediaStoreProvider.install();
        // The one PNG added here, 60x80, is the image the gallery later offers.
        media.add(png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "deal.png"), 60, 80), "image/png");
        app = new AppRunner().launch();
        DealAddActivity add = next(2000);
        UserManager.instance.userInfo.validate = "1"; // verified in person

        add.findViewById(R.id.new_deal).performClick();
        // Lets the dialog that the new-deal button opens settle before its views are used.
        app.follow(300);
        PhotoPickerFragment dialog = add.dealCreator.dialog;
        dialog.addSelectorView.findViewById(R.id.from_photo).performClick();
        dialog.photoSelectorView.findViewById(R.id.from_picker).performClick();
        MultiImageSelectorActivity gallery = next(300);
        // The grid loads in the background; once it reports two entries, the one at position 1 is
        // chosen.
        Wait.until(() -> gallery.imageAdapter.getCount() == 2);
        gallery.gridView.performItemClick(null, 1, 1);
        gallery.doneButton.performClick();
        // Finishing the gallery returns the app to the start screen.
        assertEquals(add, app.follow(300));
        dialog.imageListView.findViewById(R.id.upload).performClick();
        // The upload runs before the editor starts, so the test waits for the start request
        // instead of a fixed time.
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        DealEditActivity editor = next(300);
        String signId = editor.signId;
        RecyclerView pages = editor.findViewById(R.id.page_list);
        // Taps need the first page row laid out with its loading view gone.
        Wait.until(() -> pages.getChildCount() > 0 && pages.getChildAt(0).findViewById(R.id.page_loading).getVisibility() == View.GONE);

        // A stored 40x20 signature image lets the signature button place a sign without opening
        // the drawing pad.
        AppPrefs.instance.saveSignature("", png(new File(editor.getCacheDir(), "signature.png"), 40, 20).getAbsolutePath());
        editor.findViewById(R.id.date).performClick();
        tap(pages, 20, 20);
        editor.findViewById(R.id.signature).performClick();
        tap(pages, 30, 60);
        editor.findViewById(IdRes.toolbar_right_button).performClick();
        SignCompleteActivity complete = next(1000);
        assertEquals(signId, complete.getIntent().getStringExtra("signId"));

        complete.findViewById(R.id.send_to_b).performClick();
        SendPartBActivity send = next(1000);
        assertEquals(signId, send.signId);
        // The row just after the contacts opens the add form.
        row(send.listView, send.adapter.contacts.size()).performClick();
        app.follow(300);
        send.addForm.nameEdit.setText("Zhao");
        send.addForm.phoneEdit.setText(SIGNER);
        send.addForm.getView().findViewById(R.id.add).performClick();
        app.follow(300);
        // With one contact added, the last row is the one carrying the send button.
        row(send.listView, send.adapter.getItemCount() - 1).findViewById(R.id.send_to_b).performClick();
        SendSuccessActivity success = next(1000);
        assertEquals(signId, success.getIntent().getStringExtra("signId"));

        success.findViewById(R.id.show_deal).performClick();
        DealManageActivity main = next(500);
        // Showing the deal finishes the start screen the journey began from.
        assertTrue(add.isFinishing());
        assertEquals(1, main.getFormPager().getCurrentItem());
        DealTabFragment deals = (DealTabFragment) main.getFragments().get(1);
        // Tab 2 of the deal lists is the one the sent deal belongs in.
        deals.viewPager.setCurrentItem(2); // 待他人签
        DealListFragment sent = deals.pages.get(2);
        // The list loads asynchronously; position returns -1 until the deal arrives.
        Wait.until(() -> position(sent, signId) >= 0);
        row(sent.listView, position(sent, signId)).performClick();
        DealDetailActivity detail = next(500);
        assertEquals(signId, detail.getIntent().getStringExtra("signId"));
        Wait.until(() -> app.visibleTexts().contains(SIGNER));
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("待他人签"));
        Object deal = stub.deal(signId);
        // The stub's own record must show status 2, the status the detail tests give a sent deal,
        // and the sender's signature.
        assertEquals(2, field(deal, "status"));
        assertEquals(true, field(deal, "senderSigned"));
    }

    /**
     * Writes a blank ARGB bitmap of the given size as PNG and returns the same file.
     */
    private static File png(File file, int width, int height) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void tap(RecyclerView pages, float x, float y) {
        // Always taps the first page row's image.
        Views.tap(pages.getChildAt(0).findViewById(R.id.page_image), x, y);
    }

    private static int position(DealListFragment list, String signId) {
        // A list with no adapter yet counts as empty, and entries that are not SignItem never
        // match; the index returned is the row position the caller clicks.
        List<?> items = list.listAdapter == null ? new ArrayList<>() : list.listAdapter.dataList;
        for (int i = 0; i < items.size(); i++) if (items.get(i) instanceof SignItem && signId.equals(((SignItem) items.get(i)).signId)) return i;
        return -1;
    }
}
