/*
 * Drives the main deal screen, DealManageActivity, under Robolectric against a stub server that
 * holds the deals and messages. start() logs in as ME and keeps the stub server handle. Each test
 * seeds deals or messages through that handle and then calls open(), which launches a fresh
 * activity. Tests then check the navigation bar, the pager, the home list, the deal tabs, the
 * inbox and the profile page. Every runner that open() creates is recorded so that stop() can tear
 * down every screen. Some tests open a second main screen, so there can be more than one.
 */
package com.syvotra.android.unfraudable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Views.row;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import api.biz.MessageReadRequest;
import api.model.MessageItem;
import api.model.SignItem;
import app.deal.fragment.MessageFragment2;
import app.deal.fragment.DealListFragment;
import app.sign.status.DealStatus;

import app.deal.fragment.DealTabFragment;
import app.deal.fragment.HomeFragment;
import app.list.MessageViewHolder;
import app.ui.base.IdRes;
import app.view.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import testsupport.AppRunner;
import testsupport.ServerRule;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class DealManageActivityTest {
    /**
     * ME is the logged-in user; OTHER is the counterpart in every seeded deal and message.
     */
    static final String ME = "13900000000", OTHER = "13900000001";
    @Rule
    public final ServerRule stub = new ServerRule();
    private StubServer server;
    private AppRunner app;
    private final List<AppRunner> runners = new ArrayList<>();

    @Before
    public void start() {
        // Tests seed the returned stub server before calling open(), so the screen's first load
        // already sees that data.
        server = stub.logIn(ME);
    }

    @After
    public void stop() {
        // the broadcast receivers are process-wide, so the screens must go
        for (AppRunner r : runners) r.controller.pause().stop().destroy();
    }

    /**
     * A null formType leaves the form_type extra out, and the screen opens on page 0; "deal" opens
     * it on page 1. The field app is overwritten on each call, so it always points to the most
     * recently opened screen.
     */
    private DealManageActivity open(String formType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealManageActivity.class);
        if (formType != null) intent.putExtra("form_type", formType);
        app = new AppRunner().open(intent);
        runners.add(app);
        app.follow(300);
        return (DealManageActivity) app.current();
    }

    @Test
    public void barAndPagerMoveInStepTheAddSlotOpensTheNewDealDialogAndBackStepsLeft() {
        DealManageActivity main = open(null);
        assertEquals(4, main.getFormPager().getAdapter().getCount());
        assertEquals(View.GONE, main.getSearchButton().getVisibility());
        // Bar slot 3 selects pager page 2, and pager page 3 shows as bar position 4. Bar slot 2 is
        // the add slot, which has no page of its own.
        main.getNavigationBar().itemViews.get(3).performClick();
        app.follow(300);
        assertEquals(2, main.getFormPager().getCurrentItem());
        assertEquals(View.VISIBLE, main.getSearchButton().getVisibility());
        assertEquals(main.getString(R.string.title_message), ((android.widget.TextView) main.toolbar.findViewById(IdRes.toolbar_title)).getText().toString());
        // Among the pages checked here, the search button is visible only on page 2, the message
        // page.
        main.getFormPager().setCurrentItem(3);
        app.follow(300);
        assertEquals(4, main.getNavigationBar().currentPosition);
        assertEquals(View.GONE, main.getSearchButton().getVisibility());

        // Tapping the add slot leaves the bar at position 4 and adds the new-deal dialog instead
        // of moving the pager.
        main.getNavigationBar().itemViews.get(2).performClick();
        app.follow(300);
        assertEquals(4, main.getNavigationBar().currentPosition);
        assertTrue(main.getDealCreator().dialog.isAdded());

        // The dialog is dismissed first so that the back press reaches the activity. Back then
        // steps the pager one page left, from 3 to 2.
        main.getDealCreator().dialog.dismiss();
        main.onBackPressed();
        app.follow(300);
        assertEquals(2, main.getFormPager().getCurrentItem());
        main.getFormPager().setCurrentItem(0);
        // On page 0, back starts the launcher's home intent and leaves the activity running rather
        // than finishing it.
        main.onBackPressed();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeShowsTheDealsAndCountsAndARowOpensItsDeal() {
        // One deal waits on ME and one waits on OTHER, both with status 2. That is why each
        // counter is expected to read "1".
        String id = server.createDeal(OTHER, "租房合同", 2, ME);
        server.createDeal(ME, "借条", 2, OTHER);
        DealManageActivity main = open(null);
        HomeFragment home = (HomeFragment) main.getFragments().get(0);
        Wait.until(() -> home.listAdapter != null && home.listAdapter.dataList.size() >= 2);
        assertEquals("1", home.meCount.getText().toString());
        assertEquals("1", home.otherCount.getText().toString());
        // dataList also holds entries that are not SignItem, so the row position is found by
        // matching signId rather than assumed.
        int at = home.listAdapter.dataList.indexOf(home.listAdapter.dataList.stream()
                .filter(i -> i instanceof SignItem && id.equals(((SignItem) i).signId)).findFirst().get());
        row(home.listView, at).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DealDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("signId"));
    }

    @Test
    public void homeLoadsItsNextPageWhenScrolledToTheEnd() throws Exception {
        // Twelve deals give a first page of 10, which the wait on the next line checks, plus two
        // more that arrive only after the list is scrolled to the end.
        for (int i = 0; i < 12; i++) server.createDeal(OTHER, "合同" + i, 2, ME);
        DealManageActivity main = open(null);
        HomeFragment home = (HomeFragment) main.getFragments().get(0);
        Wait.until(() -> home.listAdapter != null && home.listAdapter.dataList.size() == 10);
        row(home.listView, 9);
        Thread.sleep(1100); // one load a second
        long t = SystemClock.uptimeMillis();
        // The gesture drags from y 900 up to y 300, 600 pixels in 100 ms, which scrolls the list
        // toward its end and triggers the next page.
        home.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 900, 0));
        home.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 300, 0));
        home.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500, 300, 0));
        Wait.until(() -> home.listAdapter.dataList.stream().filter(i -> i instanceof SignItem).count() == 12);
    }

    @Test
    public void dealTabsCountAndListEachStatusAlsoWhenASecondMainScreenOpensOnDeals() {
        server.createDeal(OTHER, "租房合同", 2, ME);
        // A status 12 deal with no counterpart, which the drafts tab (page 5) should list.
        server.createDeal(ME, "草稿", 12);
        // The first screen is left open. The second one, opened on the deal page, must still get
        // its counts.
        open(null);
        DealManageActivity main = open("deal");
        assertEquals(1, main.getFormPager().getCurrentItem());
        DealTabFragment deals = (DealTabFragment) main.getFragments().get(1);
        // Tab titles carry their count in parentheses, for example the WaiteMe label followed by
        // "(1)".
        Wait.until(() -> (DealStatus.WaiteMe.label + "(1)").equals(deals.tabTitles.get(0)));
        // a tab loads its list when it comes to the front
        deals.viewPager.setCurrentItem(5);
        DealListFragment drafts = deals.pages.get(5);
        Wait.until(() -> (DealStatus.WaiteSend.label + "(1)").equals(deals.tabTitles.get(5)));
        Wait.until(() -> drafts.listAdapter.dataList.stream().anyMatch(i -> i instanceof SignItem && "草稿".equals(((SignItem) i).title)));
    }

    @Test
    public void theInboxShowsItsHeaderAndBadgeAndATapMarksReadAndOpensTheTalk() {
        // One sign message from OTHER and one account message with no sender make the inbox badge
        // read 2.
        server.addMessage(ME, "sign", OTHER, "租房合同", "请签署");
        server.addMessage(ME, "account", null, "账户", "已登录");
        DealManageActivity main = open(null);
        MessageFragment2 inbox = inbox(main);
        assertEquals(2, main.getMessageTab().count);
        int at = 0;
        while (!(inbox.listAdapter.dataList.get(at) instanceof MessageItem) || !"sign".equals(((MessageItem) inbox.listAdapter.dataList.get(at)).type)) at++;
        MessageItem sign = (MessageItem) inbox.listAdapter.dataList.get(at);
        String from = String.valueOf(server.user(OTHER).id);
        assertEquals(from, sign.fromId);

        // The tap starts MessageTalkActivity with the message's type, name and sender id, and
        // drops the badge from 2 to 1.
        row(inbox.listView, at).performClick();
        Intent talk = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageTalkActivity.class.getName(), talk.getComponent().getClassName());
        assertEquals("sign", talk.getStringExtra("message_type"));
        assertEquals(sign.name, talk.getStringExtra("title_name"));
        assertEquals(from, talk.getStringExtra("msg_talk_id"));
        assertEquals(1, main.getMessageTab().count);
        // the server has it read: a fresh inbox shows no unread sign messages
        DealManageActivity again = open(null);
        MessageFragment2 fresh = inbox(again);
        assertTrue(fresh.listAdapter.dataList.stream().noneMatch(i -> i instanceof MessageItem && "sign".equals(((MessageItem) i).type) && ((MessageItem) i).unreadCount > 0));
    }

    @Test
    public void markingMessagesReadReportsToTheGivenCallback() {
        server.addMessage(ME, "account", null, "账户", "已登录");
        String[] result = new String[1];
        // The activity serves as the request's context. The one-element array lets the anonymous
        // callback hand its result back to the test.
        new MessageReadRequest(open(null)).markMessageRead("account", null, new ResultCallback() {
            public void onSuccess(String message) { result[0] = message; }
            public void onError(String error) { result[0] = "error: " + error; }
        });
        // Either callback ends the wait. The error branch's prefix makes a failure show the
        // server's error in the assertion.
        Wait.until(() -> result[0] != null);
        assertEquals("已读1条", result[0]);
    }

    @Test
    public void aRecycledInboxRowShowsNoInitialBesideAChainNotice() {
        server.addMessage(ME, "sign", OTHER, "租房合同", "请签署");
        server.addMessage(ME, "chain", null, "存证", "已上链");
        DealManageActivity main = open(null);
        MessageFragment2 inbox = inbox(main);
        List<String> types = new ArrayList<>();
        // types runs parallel to dataList, with null for non-message entries, so indexOf yields
        // adapter positions.
        for (Object i : inbox.listAdapter.dataList) types.add(i instanceof MessageItem ? ((MessageItem) i).type : null);
        // The sign row's holder is rebound to the chain position, as recycling would do. Its
        // initial view must then be hidden, not left over from the sign row.
        MessageViewHolder holder = (MessageViewHolder) inbox.listView.getChildViewHolder(row(inbox.listView, types.indexOf("sign")));
        inbox.listAdapter.onBindViewHolder(holder, types.indexOf("chain"));
        assertEquals(View.GONE, holder.nameFirstView.getVisibility());
    }

    @Test
    public void theSealRowAppearsWhenTheProfileResumesVerified() {
        DealManageActivity main = open(null);
        main.getFormPager().setCurrentItem(3);
        // The profile page reads the account on resume. The seal row stays gone until companyState
        // is 1 and the account is reloaded.
        ServerRule.loadAccount(main);
        app.controller.pause().resume();
        View seal = main.getFragments().get(3).requireView().findViewById(R.id.seal);
        assertEquals(View.GONE, seal.getVisibility());
        server.user(ME).companyState = 1;
        ServerRule.loadAccount(main);
        app.controller.pause().resume();
        assertEquals(View.VISIBLE, seal.getVisibility());
    }

    @Test
    public void eachProfileRowOpensItsScreen() {
        DealManageActivity main = open(null);
        main.getFormPager().setCurrentItem(3);
        app.follow(300);
        View page = main.getFragments().get(3).requireView();
        // rows and screens are parallel arrays: row i must start screen i.
        int[] rows = {R.id.info, R.id.set, R.id.wallet, R.id.sign};
        Class<?>[] screens = {AboutActivity.class, SettingActivity.class, WalletMainActivity.class, SignatureManageActivity.class};
        for (int i = 0; i < rows.length; i++) {
            page.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Opens the main screen's inbox tab and waits for its list. */
    private static MessageFragment2 inbox(DealManageActivity main) {
        main.getNavigationBar().itemViews.get(3).performClick();
        MessageFragment2 inbox = (MessageFragment2) main.getFragments().get(2);
        // Bar slot 3 shows page 2, the inbox. The list counts as ready once the adapter contains
        // latestHeader.
        Wait.until(() -> inbox.listAdapter != null && inbox.listAdapter.containsItem(inbox.latestHeader));
        return inbox;
    }
}
