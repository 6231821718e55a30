package com.syvotra.android.unfraudable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import stubserver.StubServer;
import testsupport.AppRunner;
import testsupport.ServerRule;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewDealTest {
    @Rule
    public final ServerRule stub = new ServerRule();
    private StubServer server;

    @Before
    public void start() {
        server = stub.logIn("12900000000");
    }

    @Test
    public void theAddScreensButtonOpensTheNewDealDialogAndAPickedPhotoOpensTheEditorOnItsDeal() throws Exception {
        AppRunner app = new AppRunner().open(new Intent().setClassName("com.syvotra.android.unfraudable", DealAddActivity.class.getName()));
        DealAddActivity add = (DealAddActivity) app.current();
        add.findViewById(R.id.new_deal).performClick();
        app.follow(300);
        assertTrue(add.dealCreator.dialog.isAdded());

        File photo = new File(add.getCacheDir(), "page.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        add.dealCreator.onResult(true, Collections.singletonList(photo.getAbsolutePath()));

        DealEditActivity editor = (DealEditActivity) app.follow(1000);
        assertFalse(add.dealCreator.dialog.isAdded());
        assertTrue(editor.getIntent().getBooleanExtra("isSender", false));
        assertEquals(editor.signId, editor.getIntent().getStringExtra("signId"));
        // the editor shows the deal's page, made by the server from the uploaded photo
        RecyclerView pages = editor.findViewById(R.id.page_list);
        Wait.until(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() > 0);
    }
}
