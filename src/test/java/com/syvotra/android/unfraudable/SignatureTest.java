/*
 * Exercises the signature pad and the screen that manages the stored signature. Native graphics
 * mode makes bitmaps hold real pixels that ink() can count. A drawn signature is saved from
 * SignatureActivity into AppPrefs as a local file, shown again on SignatureManageActivity and
 * uploaded to the stub server, and the tests check each stage. Stroke width is checked by
 * comparing ink counts of the same drawing made at different speeds. A refused upload must keep
 * the new local copy on screen while the server stays empty.
 */
package com.syvotra.android.unfraudable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Views.draw;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import app.user.session.AppPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Clock;
import java.time.Duration;

import stubserver.StubServer;
import testsupport.AppRunner;
import testsupport.ServerRule;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureTest {
    @Rule
    public final ServerRule stub = new ServerRule();
    private StubServer server;

    @Before
    public void start() {
        // Every test runs logged in, so uploads reach the stub server's user.
        server = stub.logIn("13300000000");
    }

    @Test
    public void aDrawnSignatureIsSavedShownAndUploaded() {
        AppRunner app = new AppRunner().open(new Intent().setClassName("com.syvotra.android.unfraudable", SignatureManageActivity.class.getName()));
        app.current().findViewById(R.id.add).performClick();
        SignatureActivity pad = (SignatureActivity) app.follow(300);
        // Save starts disabled on an empty pad, and drawing enables it.
        assertFalse(pad.saveButton.isEnabled());

        // The speed test below treats a larger second argument to draw as a slower stroke.
        draw(pad.signaturePad, 16);
        assertTrue(pad.saveButton.isEnabled());
        pad.saveButton.performClick();

        SignatureManageActivity manage = (SignatureManageActivity) app.follow(300);
        // The source key records where the signature came from, and saving a drawn one marks it
        // local.
        assertEquals("local", AppPrefs.instance.prefs.getString("signature-source", ""));
        assertTrue(new File(AppPrefs.instance.getSignatureName()).length() > 0);
        assertEquals(View.VISIBLE, manage.layout.getVisibility());
        // The upload finishes after the screen has returned, so the test waits for the server
        // instead of checking at once.
        Wait.until(() -> !server.user("13300000000").signature.isEmpty());
    }

    @Test
    public void clearEmptiesThePadAndAnEmptyPadCannotBeSaved() {
        SignatureActivity pad = Robolectric.buildActivity(SignatureActivity.class).setup().visible().get();
        draw(pad.signaturePad, 16);
        // ink counts pixels that are neither white nor transparent, so any stroke gives a positive
        // count.
        assertTrue(ink(pad.signaturePad.getSignatureBitmap()) > 0);
        pad.clearButton.performClick();
        assertFalse(pad.saveButton.isEnabled());
        assertEquals(0, ink(pad.signaturePad.getSignatureBitmap()));
    }

    @Test
    public void theStoredSignatureIsShownAndReplacedAndARefusedUploadToasts() throws Exception {
        File old = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.png");
        try (FileOutputStream out = new FileOutputStream(old)) {
            // A blank 40x20 PNG is written as the stored signature; its width of 40 is what
            // identifies it on screen below.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppPrefs.instance.saveSignature("local", old.getAbsolutePath());
        AppRunner app = new AppRunner().open(new Intent().setClassName("com.syvotra.android.unfraudable", SignatureManageActivity.class.getName()));
        SignatureManageActivity manage = (SignatureManageActivity) app.current();
        assertEquals(View.VISIBLE, manage.layout.getVisibility());
        assertEquals(40, manage.imageView.getDrawable().getIntrinsicWidth());

        // three hours on, the session has expired: the server refuses the upload
        server.setClock(Clock.offset(Clock.systemUTC(), Duration.ofHours(3)));
        manage.findViewById(R.id.add).performClick();
        SignatureActivity pad = (SignatureActivity) app.follow(300);
        draw(pad.signaturePad, 16);
        pad.saveButton.performClick();
        // Returning to the manage screen shows the save completed locally even though the upload
        // will be refused.
        assertEquals(manage, app.follow(300));
        assertNotEquals(old.getAbsolutePath(), AppPrefs.instance.getSignatureName());
        // The shown image now has the pad's width instead of 40, so the new drawing replaced the
        // old one.
        assertEquals(pad.signaturePad.getWidth(), manage.imageView.getDrawable().getIntrinsicWidth());
        Wait.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The refused upload leaves the server with no signature.
        assertTrue(server.user("13300000000").signature.isEmpty());
    }

    @Test
    public void aFastStrokeIsThinnerThanASlowOne() {
        SignatureActivity pad = Robolectric.buildActivity(SignatureActivity.class).setup().visible().get();
        draw(pad.signaturePad, 100);
        int slow = ink(pad.signaturePad.getSignatureBitmap());
        pad.clearButton.performClick();
        draw(pad.signaturePad, 1);
        // The fast stroke must use under 70% of the slow stroke's ink: with a slow count of 1000
        // the fast one must stay below 700.
        assertTrue(ink(pad.signaturePad.getSignatureBitmap()) < slow * 0.7);
    }

    /**
     * Scans every column and row and counts pixels that are not white and not fully transparent;
     * an all-white or transparent bitmap gives 0.
     */
    private static int ink(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != Color.WHITE && Color.alpha(bitmap.getPixel(x, y)) != 0) count++;
            }
        }
        return count;
    }
}
