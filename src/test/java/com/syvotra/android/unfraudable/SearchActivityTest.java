/*
 * Drives the search screen end to end against a stub server logged in as ME. Each test seeds deals
 * or messages at the server, reaches SearchActivity through search() from a chosen main-screen
 * page, submits a keyword and reads results from the adapter's dataList with items(). The @Before
 * log-in must run before search() builds the app, and @After tears down the controller that
 * search() stores in app, so every test has to call search(). The paging tests assume pages of ten
 * and check that loading stops once the server's total is reached.
 */
package com.syvotra.android.unfraudable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Views.row;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import api.model.ListItem;
import api.model.MessageItem;
import api.model.SignItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import testsupport.AppRunner;
import testsupport.ServerRule;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * ME is the logged-in user and OTHER is the party on the far side of each seeded deal or
     * message.
     */
    static final String ME = "13900000000", OTHER = "13900000001";
    @Rule
    public final ServerRule stub = new ServerRule();
    private StubServer server;
    private AppRunner app;

    @Before
    public void start() {
        // Logs ME in at the stub server before any screen is built; tests seed data through the
        // returned server.
        server = stub.logIn(ME);
    }

    @After
    public void stop() {
        // app is assigned only inside search(), so every test must call search() before this
        // teardown runs.
        app.controller.pause().stop().destroy();
    }

    /** Opens the main screen on the given page and taps the toolbar's search button. */
    private SearchActivity search(int page, String keyword) {
        // The search button belongs to the main screen, so the path starts at DealManageActivity
        // instead of launching SearchActivity directly.
        app = new AppRunner().open(new Intent(RuntimeEnvironment.getApplication(), DealManageActivity.class));
        DealManageActivity main = (DealManageActivity) app.follow(300);
        // The page chosen here decides which kind of result the search gives: tests use 1 for
        // deals (SignItem) and 2 for messages (MessageItem).
        main.getFormPager().setCurrentItem(page);
        app.follow(300);
        main.getSearchButton().performClick();
        // After the click, follow yields the activity now on top, which is the search screen.
        SearchActivity search = (SearchActivity) app.follow(300);
        search.input.setText(keyword);
        search.submit.performClick();
        return search;
    }

    /**
     * Filters the adapter's mixed list by type, so rows of other kinds such as the no-data row are
     * skipped; the order follows dataList.
     */
    private static <T extends ListItem> List<T> items(SearchActivity search, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (ListItem item : search.adapter.dataList) if (type.isInstance(item)) found.add(type.cast(item));
        return found;
    }

    @Test
    public void aDealFoundByKeywordOpensItsDeal() {
        // Only this deal contains the keyword, so exactly one SignItem must be found, and its id
        // is what the detail screen must receive.
        String id = server.createDeal(OTHER, "租房合同", 2, ME);
        server.createDeal(ME, "借条", 2, OTHER);
        SearchActivity search = search(1, "租房");
        Wait.until(() -> !items(search, SignItem.class).isEmpty());
        assertEquals(1, items(search, SignItem.class).size());
        // The row index is looked up in dataList because the list may hold other rows ahead of the
        // SignItem.
        row(search.recyclerView, search.adapter.dataList.indexOf(items(search, SignItem.class).get(0))).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(DealDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("signId"));
    }

    @Test
    public void aMessageFoundByKeywordOpensItsTalk() {
        // Only the first message's title holds the keyword; the second has another type and no
        // counterpart, so the single match must be the sign message.
        server.addMessage(ME, "sign", OTHER, "租房合同", "请签署");
        server.addMessage(ME, "account", null, "账户", "已登录");
        SearchActivity search = search(2, "租房");
        Wait.until(() -> !items(search, MessageItem.class).isEmpty());
        assertEquals(1, items(search, MessageItem.class).size());
        MessageItem found = items(search, MessageItem.class).get(0);
        row(search.recyclerView, search.adapter.dataList.indexOf(found)).performClick();
        Intent talk = shadowOf(search).getNextStartedActivity();
        assertEquals(MessageTalkActivity.class.getName(), talk.getComponent().getClassName());
        assertEquals("sign", talk.getStringExtra("message_type"));
        // The talk id is the counterpart's numeric user id as a string, not the phone number.
        assertEquals(String.valueOf(server.user(OTHER).id), talk.getStringExtra("msg_talk_id"));
    }

    @Test
    public void pagingStopsAtTheLastPage() {
        // Twelve matches with pages of ten: the first search shows 10, one more page brings 12,
        // and a third request must add nothing.
        for (int i = 0; i < 12; i++) server.createDeal(ME, "合同" + i, 2, OTHER);
        SearchActivity search = search(1, "合同");
        Wait.until(() -> items(search, SignItem.class).size() == 10);
        // doSearch loads the next page, the same step scrolling triggers; here it is called
        // directly to fetch page two.
        SearchActivity.Companion.doSearch(search);
        Wait.until(() -> items(search, SignItem.class).size() == 12);
        // Lets the second page's request finish before asking again, so the third call sees the
        // total reached and not a pending request.
        app.follow(300);
        SearchActivity.Companion.doSearch(search);
        app.follow(500);
        assertEquals(12, items(search, SignItem.class).size());
    }

    @Test
    public void aDragReleasedNearTheEndAsksForTheNextPageOnce() {
        for (int i = 0; i < 12; i++) server.createDeal(ME, "合同" + i, 2, OTHER);
        SearchActivity search = search(1, "合同");
        Wait.until(() -> items(search, SignItem.class).size() == 10);
        row(search.recyclerView, 0);
        // dragging starts the next page, then the release (idle) comes while it is pending
        long t = SystemClock.uptimeMillis();
        // Each entry is {time offset in ms, action, y}: a press at y 500, a quick 100 px move up
        // that starts the drag, a slow 1 px move, and the release a second after the press, with x
        // fixed at 100.
        int[][] moves = {{0, MotionEvent.ACTION_DOWN, 500}, {10, MotionEvent.ACTION_MOVE, 400}, {990, MotionEvent.ACTION_MOVE, 399}, {1000, MotionEvent.ACTION_UP, 399}};
        for (int[] m : moves) search.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + m[0], m[1], 100, m[2], 0));
        // Waiting for at least 12 rather than exactly 12 lets a duplicated page still end the
        // wait, so the assertion below can catch it.
        Wait.until(() -> items(search, SignItem.class).size() >= 12);
        app.follow(500);
        assertEquals(12, items(search, SignItem.class).size());
    }

    @Test
    public void anEmptySearchAsksNothingAndAMissShowsNoData() {
        server.createDeal(ME, "借条", 2, OTHER);
        // An empty keyword must send no request, so the adapter stays empty.
        SearchActivity search = search(1, "");
        app.follow(300);
        assertEquals(0, search.adapter.getItemCount());
        app.follow(1200); // submits closer than a second apart are dropped
        search.input.setText("没有这个");
        search.submit.performClick();
        // pageSize reaching 10 is the sign that the reply to the second search has been applied.
        Wait.until(() -> search.adapter.pageSize == 10);
        assertEquals(0, search.adapter.total);
        assertEquals(0, search.adapter.getItemCount());
        // the end is reached: scrolling shows the no-data row and asks nothing more
        SearchActivity.Companion.doSearch(search);
        // With a total of 0 already reached, the next-page call swaps the list for the single
        // no-data row and sends no request.
        assertEquals(List.of(search.adapter.noDataItem), search.adapter.dataList);
    }
}
