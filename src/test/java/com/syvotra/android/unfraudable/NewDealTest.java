/*
 * Robolectric tests that drive the new-deal flow of DealAddActivity: the picker fragment's camera,
 * gallery and file sources, and the image list that uploads a deal. Each test opens the add screen
 * and its dialog through newDealDialog and steps between screens with AppRunner.follow. Starts of
 * other apps' activities are caught with outside and answered through shadowOf(add).receiveResult.
 * Photos and documents are written into the cache dir and registered with the MediaStoreProvider
 * installed in start, so picks resolve to real files. Server answers arrive asynchronously, so
 * upload checks poll with Wait.until.
 */
package com.syvotra.android.unfraudable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Views.row;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.deal.fragment.PhotoPickerFragment;
import app.ui.base.IdRes;
import com.eg.common.ui.selector.form.MultiImageSelectorActivity;
import testsupport.AppRunner;
import testsupport.MediaStoreProvider;
import testsupport.ServerRule;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewDealTest {
    @Rule
    public final ServerRule stub = new ServerRule();
    private MediaStoreProvider media;

    @Before
    public void start() {
        // Each test runs as a logged-in user. The media provider is installed afterwards so the
        // tests' files can be registered in it.
        stub.logIn("12900000000");
        media = MediaStoreProvider.install();
    }

    @Test
    public void theCameraAsksForItsPermissionsARefusalOnlyTellsAndAGrantedPhotoLandsInTheImageList() throws Exception {
        // a camera app on the device
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registering a ResolveInfo for ACTION_IMAGE_CAPTURE makes the package manager report that
        // a camera app exists for the capture intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        AppRunner app = newDealDialog();
        DealAddActivity add = (DealAddActivity) app.current();
        PhotoPickerFragment dialog = add.dealCreator.dialog;
        dialog.addSelectorView.findViewById(R.id.from_photo).performClick();
        // With grantPermissions false, the permission request raised by the camera button is
        // refused. The test then expects a toast and an image list that is still empty.
        app.grantPermissions = false;
        dialog.photoSelectorView.findViewById(R.id.from_camera).performClick();
        app.follow(300);
        assertEquals("no permissions", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.imageListForm.images.isEmpty());

        app.grantPermissions = true;
        dialog.photoSelectorView.findViewById(R.id.from_camera).performClick();
        Intent capture = outside(app);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the camera writes its photo where EXTRA_OUTPUT points and answers RESULT_OK
        try (OutputStream out = add.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(add).receiveResult(capture, Activity.RESULT_OK, null);
        app.follow(300);
        // Flipper child 2 is the image list page. The adapter count of 2 is the one photo plus the
        // trailing add tile.
        assertEquals(2, dialog.flipper.getDisplayedChild());
        assertEquals(1, dialog.imageListForm.images.size());
        assertTrue(new File(dialog.imageListForm.images.get(0)).length() > 0);
        assertEquals(2, dialog.imageListForm.adapter.getItemCount());
    }

    @Test
    public void galleryImagesAreMarkedUpToNineAndReturnedToTheImageListInTheOrderPicked() throws Exception {
        // photos returns paths newest first, so photos.get(0) is photo9.png and photos.get(9) is
        // photo0.png.
        List<String> photos = photos(10);
        AppRunner app = newDealDialog();
        PhotoPickerFragment dialog = ((DealAddActivity) app.current()).dealCreator.dialog;
        dialog.addSelectorView.findViewById(R.id.from_photo).performClick();
        dialog.photoSelectorView.findViewById(R.id.from_picker).performClick();
        MultiImageSelectorActivity gallery = gallery(app, 10);
        // the camera cell comes first, then the images newest first; a tenth pick is refused
        for (int position = 10; position >= 1; position--) gallery.gridView.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Up to 9 images can be picked", ShadowToast.getTextOfLatestToast());
        assertEquals(9, gallery.imageAdapter.getSelectedItems().size());
        // Clicking position 9 again, which is photos.get(8), unselects it and drops the count to
        // 8.
        gallery.gridView.performItemClick(null, 9, 9);
        assertEquals(8, gallery.imageAdapter.getSelectedItems().size());
        // Position 10 is photos.get(9), which is still selected, so its freshly built cell shows
        // the mask.
        View cell = gallery.imageAdapter.getView(10, null, gallery.gridView);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.mask).getVisibility());

        gallery.doneButton.performClick();
        app.follow(300);
        // The order follows the picks minus the one undone: positions 10, 8, 7 … 2 give photos 9,
        // 7, 6, 5, 4, 3, 2, 1. The adapter holds those 8 plus the add tile.
        assertEquals(Arrays.asList(photos.get(9), photos.get(7), photos.get(6), photos.get(5), photos.get(4), photos.get(3), photos.get(2), photos.get(1)), dialog.imageListForm.images);
        assertEquals(9, dialog.imageListForm.adapter.getItemCount());
        assertEquals(2, dialog.flipper.getDisplayedChild());
    }

    @Test
    public void aPickedDocumentIsUploadedAndOpensInTheEditorAnEmptyOneShowsTheServersRefusal() throws Exception {
        // The zero-byte file is what the server refuses, producing the toast with its name.
        File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.pdf");
        empty.createNewFile();
        AppRunner app = newDealDialog();
        DealAddActivity add = (DealAddActivity) app.current();
        add.dealCreator.dialog.addSelectorView.findViewById(R.id.from_file).performClick();
        Intent chooser = outside(app);
        // The app starts a chooser that wraps the real GET_CONTENT request in EXTRA_INTENT, and
        // the result is delivered against the chooser.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // a documents app that offers PDFs takes the request
        IntentFilter pdfs = new IntentFilter(Intent.ACTION_GET_CONTENT, "application/pdf");
        pdfs.addCategory(Intent.CATEGORY_OPENABLE);
        // IntentFilter.match returns a negative code on a mismatch, so a non-negative value shows
        // that an openable-PDF provider would accept the request.
        assertTrue(pdfs.match(add.getContentResolver(), pick, false, "test") >= 0);
        shadowOf(add).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(media.add(empty, "application/pdf")));
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("文件为空: empty.pdf", ShadowToast.getTextOfLatestToast());
        // follow returning the same activity shows that the refused document opened no new screen.
        assertEquals(add, app.follow(300));

        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "contract.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            // The bytes form a minimal PDF with two page objects, which is why the editor later
            // waits for exactly 2 pages. ISO-8859-1 keeps one byte per character.
            out.write("%PDF-1.4\n1 0 obj << /Type /Page >> endobj\n2 0 obj << /Type /Page >> endobj\n%%EOF".getBytes("ISO-8859-1"));
        }
        // The dialog closed after the refused pick, so it is reopened from new_deal before the
        // second document is chosen.
        add.findViewById(R.id.new_deal).performClick();
        app.follow(300);
        add.dealCreator.dialog.addSelectorView.findViewById(R.id.from_file).performClick();
        chooser = outside(app);
        shadowOf(add).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(media.add(pdf, "application/pdf")));
        DealEditActivity editor = editor(app);
        RecyclerView pages = editor.findViewById(R.id.page_list);
        Wait.until(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theImageListPreviewsAndRemovesAnImageAddsMoreInOrderAndItsUploadOpensTheEditorOnTheNewDeal() throws Exception {
        List<String> photos = photos(4);
        AppRunner app = newDealDialog();
        PhotoPickerFragment dialog = ((DealAddActivity) app.current()).dealCreator.dialog;
        dialog.addSelectorView.findViewById(R.id.from_photo).performClick();
        dialog.photoSelectorView.findViewById(R.id.from_picker).performClick();
        MultiImageSelectorActivity gallery = gallery(app, 4);
        // Positions 1 to 3 are the three newest files, photos.get(0) to photos.get(2), picked in
        // that order.
        for (int position = 1; position <= 3; position++) gallery.gridView.performItemClick(null, position, position);
        gallery.doneButton.performClick();
        app.follow(300);
        assertEquals(photos.subList(0, 3), dialog.imageListForm.images);

        // the second image is previewed and taken out of the list
        RecyclerView list = dialog.imageListView.findViewById(R.id.image_list);
        // Row 1 is the second image. Its click opens ImagePreviewActivity with that path in
        // image_url, and the toolbar's right button there takes the image out of the list.
        row(list, 1).performClick();
        ImagePreviewActivity preview = (ImagePreviewActivity) app.follow(300);
        assertEquals(photos.get(1), preview.getIntent().getStringExtra("image_url"));
        preview.findViewById(IdRes.toolbar_right_button).performClick();
        app.follow(300);
        assertEquals(Arrays.asList(photos.get(0), photos.get(2)), dialog.imageListForm.images);
        // Three items remain: the two images left plus the add tile.
        assertEquals(3, list.getAdapter().getItemCount());

        // the add tile, last, picks more; they go after the others
        row(list, 2).performClick();
        // The gallery shows the same 4 files again. Position 4 is the oldest, photos.get(3), and
        // it is appended after the images already listed.
        gallery = gallery(app, 4);
        gallery.gridView.performItemClick(null, 4, 4);
        gallery.doneButton.performClick();
        app.follow(300);
        assertEquals(Arrays.asList(photos.get(0), photos.get(2), photos.get(3)), dialog.imageListForm.images);
        // The adapter's item 2 is now an ImageEntity whose uri path is the appended file, just
        // before the add tile.
        assertEquals(photos.get(3), ((app.deal.pages.ImageListForm.ImageEntity) dialog.imageListForm.adapter.items.get(2)).uri.getPath());

        // the upload makes a deal of them, opened in the editor for its sender
        dialog.imageListView.findViewById(R.id.upload).performClick();
        DealEditActivity editor = editor(app);
        // After the upload the picker dialog is detached, and the editor is opened for the sender
        // with the new deal's signId, which it keeps in its field.
        assertFalse(dialog.isAdded());
        assertTrue(editor.getIntent().getBooleanExtra("isSender", false));
        assertEquals(editor.signId, editor.getIntent().getStringExtra("signId"));
        RecyclerView pages = editor.findViewById(R.id.page_list);
        // The editor shows one page per uploaded image, three in all.
        Wait.until(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 3);
    }

    /** Pictures on the device, each recorded in the media store as the scanner does; newest first. */
    private List<String> photos(int count) throws Exception {
        List<String> paths = new ArrayList<>();
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            File file = new File(dir, "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Widths grow as 20 + i, so each PNG differs. Prepending to paths keeps the newest
                // file first, matching the gallery's order.
                Bitmap.createBitmap(20 + i, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            media.add(file, "image/png");
            paths.add(0, file.getAbsolutePath());
        }
        return paths;
    }

    /** The gallery screen the picker opened, once it shows the device's images. */
    private static MultiImageSelectorActivity gallery(AppRunner app, int images) {
        MultiImageSelectorActivity gallery = (MultiImageSelectorActivity) app.follow(300);
        // The count is images + 1 because the camera cell sits at position 0.
        Wait.until(() -> gallery.imageAdapter.getCount() == images + 1);
        return gallery;
    }

    /** The editor the upload opens once the server has answered. */
    private static DealEditActivity editor(AppRunner app) {
        // follow is called only once the server's answer has queued the editor's start.
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return (DealEditActivity) app.follow(300);
    }

    private static AppRunner newDealDialog() {
        // DealAddActivity is opened by explicit class name. Clicking new_deal then shows the
        // picker dialog that the tests reach through dealCreator.dialog.
        AppRunner app = new AppRunner().open(new Intent().setClassName("com.syvotra.android.unfraudable", DealAddActivity.class.getName()));
        app.current().findViewById(R.id.new_deal).performClick();
        app.follow(300);
        return app;
    }

    /** Runs the app, answering permission requests, until it starts another app's activity (camera, chooser). */
    private static Intent outside(AppRunner app) {
        ShadowApplication system = shadowOf(RuntimeEnvironment.getApplication());
        Wait.until(() -> !app.answerPending() && system.peekNextStartedActivity() != null);
        // getNextStartedActivity removes the start from the queue, so the next call to outside
        // waits for a new one.
        return system.getNextStartedActivity();
    }
}
