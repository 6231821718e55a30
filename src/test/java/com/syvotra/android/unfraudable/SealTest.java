/*
 * Robolectric tests for seals against the stub server. They cover creating a seal from the
 * profile's seal list with its form checks, listing the seals usable on a deal, invalidating a
 * seal by long press, and the image downloader's handling of a missing file. Data is seeded on the
 * server for PHONE before any screen opens. Screens are entered through AppRunner, and list
 * contents are awaited with Wait.until because loads are asynchronous. Seal list counts include a
 * trailing add tile.
 */
package com.syvotra.android.unfraudable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import api.model.HintItem;
import app.dialog.confirm.ConfirmDialogFragment;
import app.image.download.ImageDownLoader;
import app.ui.dialog.DialogHelperCache;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;
import testsupport.AppRunner;
import testsupport.ServerRule;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SealTest {
    private static final String PHONE = "13200000000";
    @Rule
    public final ServerRule stub = new ServerRule();
    private StubServer server;

    @Before
    public void start() {
        server = stub.logIn(PHONE);
    }

    @Test
    public void aVerifiedUserCreatesASealFromTheProfilesSealListAndTheListReloads() {
        server.addSeal(PHONE, "Old seal", false);
        server.user(PHONE).companyState = 1;
        server.createDeal(PHONE, "Lease", 2, "13200000001");
        // the start loads the account detail and opens the main screen; the profile's seal row
        AppRunner app = new AppRunner().launch();
        // launch goes through the start screen, which loads the account detail first, so it gets
        // the longer 2000 wait. Pager page 3 is the profile, which holds the seal row.
        DealManageActivity main = (DealManageActivity) app.follow(2000);
        main.getFormPager().setCurrentItem(3);
        app.follow(300);
        main.getFragments().get(3).requireView().findViewById(R.id.seal).performClick();
        SealListActivity list = (SealListActivity) app.follow(300);
        // The two items are the existing seal and the add tile.
        Wait.until(() -> list.listForm.adapter.getItemCount() == 2);

        list.sealList.measure(0, 0);
        list.sealList.layout(0, 0, 320, 480);
        int addTile = list.listForm.adapter.getItemCount() - 1;
        assertEquals(R.layout.item_seal_add, list.listForm.adapter.items.get(addTile).layoutId);
        list.sealList.findViewHolderForAdapterPosition(addTile).itemView.performClick();
        SealCreateActivity create = (SealCreateActivity) app.follow(300);
        // Option 2 is selected later, so the wait requires more than two seal types to have
        // loaded.
        Wait.until(() -> create.typeSpinner.getAdapter() != null && create.typeSpinner.getAdapter().getCount() > 2);

        // The form checks run in order: a missing type gives a toast, a missing name sets an error
        // on the name field, and "123" is rejected as a seal number. Clearing the number lets the
        // form pass, so an empty number is accepted.
        create.findViewById(R.id.seal_create).performClick();
        Wait.until(() -> create.getString(R.string.seal_type_error).equals(ShadowToast.getTextOfLatestToast()));
        create.typeSpinner.setSelection(2);
        create.findViewById(R.id.seal_create).performClick();
        assertEquals(create.getString(R.string.please_input) + create.getString(R.string.seal_name), create.sealName.getError().toString());
        create.sealName.setText("Acme");
        create.sealNumber.setText("123");
        create.findViewById(R.id.seal_create).performClick();
        assertEquals(create.getString(R.string.seal_code_error), create.sealNumber.getError().toString());
        create.sealNumber.setText("");
        create.sealDesc.setText("Acme Ltd");
        create.findViewById(R.id.seal_create).performClick();

        // A valid form raises a confirm dialog. confirm_left submits it and returns to
        // SealListActivity, which reloads to the old seal, the new one and the add tile.
        Wait.until(() -> create.confirmDialog != null && create.confirmDialog.dialog.isAdded());
        create.confirmDialog.dialog.getView().findViewById(R.id.confirm_left).performClick();
        assertEquals(SealListActivity.class, app.follow(500).getClass());
        Wait.until(() -> list.listForm.adapter.getItemCount() == 3);
    }

    @Test
    public void theSealListOfADealShowsTheSealsUsableOnIt() {
        server.addSeal(PHONE, "Mine", false);
        String theirs = server.addSeal("13200000001", "Theirs", true);
        String lease = server.createDeal(PHONE, "Lease", 2, "13200000001");
        String supply = server.createDeal(PHONE, "Supply", 2, "13200000001");
        // The application for Theirs names only the lease and is answered "1", the one-time
        // approval. Theirs is therefore listed for the lease but not for the supply deal.
        server.answerSealApply(server.addSealApply(theirs, PHONE, lease, ""), "1");

        assertEquals(List.of("Mine", "Theirs"), sealNames(lease));
        assertEquals(List.of("Mine"), sealNames(supply));
    }

    private List<String> sealNames(String signId) {
        Intent intent = new Intent().setClassName("com.syvotra.android.unfraudable", SealListActivity.class.getName()).putExtra("signId", signId);
        // Each call opens a fresh seal list for one deal. Only item_seal_preview rows are kept, so
        // the add tile is never counted as a name.
        SealListActivity list = (SealListActivity) new AppRunner().open(intent).current();
        Wait.until(() -> list.listForm.adapter.getItemCount() > 1);
        return list.listForm.adapter.items.stream().filter(i -> i.layoutId == R.layout.item_seal_preview)
                .map(i -> ((HintItem) i).sealName).collect(Collectors.toList());
    }

    @Test
    public void aManagerInvalidatesASealWithALongPress() {
        server.addSeal(PHONE, "Old seal", true);
        server.user(PHONE).toManage = true;
        AppRunner app = new AppRunner().open(new Intent().setClassName("com.syvotra.android.unfraudable", SealListActivity.class.getName()));
        SealListActivity list = (SealListActivity) app.current();
        // toManage is set on the server before the list opens, and loadAccount gives the activity
        // that account before the long press.
        ServerRule.loadAccount(list);
        Wait.until(() -> list.listForm.adapter.getItemCount() == 2);

        list.sealList.measure(0, 0);
        list.sealList.layout(0, 0, 320, 480);
        list.sealList.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // The warning is read from DialogHelperCache, where it is kept per activity.
        ConfirmDialogFragment warning = DialogHelperCache.INSTANCE.dialogs.get(list).dialog;
        Wait.until(warning::isAdded);
        warning.getView().findViewById(R.id.confirm_left).performClick();

        // Once the invalidation is confirmed only the add tile remains.
        Wait.until(() -> list.listForm.adapter.getItemCount() == 1);
    }

    @Test
    public void aSealImageTheServerLacksIsReportedAndNotKeptAsCached() {
        String url = server.baseUrl() + "/files/gone.png";
        // A one-element array lets the anonymous listener store its answer. It stays null until a
        // callback runs, which is what the wait watches.
        String[] answer = {null};
        ImageDownLoader.instance.loadImage(url, new ImageDownLoader.LoadListener() {
            public void onLoaded(String tag, File file) { answer[0] = "loaded"; }
            public void onError(String error) { answer[0] = error; }
        });
        Wait.until(() -> answer[0] != null);
        // onError reports the URL itself. No file may remain under imageCache, so the failed
        // download is not served later as cached.
        assertEquals(url, answer[0]);
        assertFalse(new File(RuntimeEnvironment.getApplication().getCacheDir(), "imageCache/gone.png").exists());
    }
}
