/*
 * Robolectric tests that seed a stub server with messages or seal applications for the logged-in
 * PHONE, open MessageTalkActivity on one conversation and read the RecyclerView it shows. The open
 * helper builds the activity from an intent holding the type and talk id. It then finds the first
 * RecyclerView under the fragment container and waits until the first adapter item is no longer
 * the loading row. The rows helper lays the list out so view holders exist. The seal test answers
 * each row in turn, then reopens the conversation to read the status the server kept.
 */
package com.syvotra.android.unfraudable;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.list.MessageListAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;
import testsupport.ServerRule;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageTalkActivityTest {
    private static final String PHONE = "13100000000";
    @Rule
    public final ServerRule stub = new ServerRule();
    private StubServer server;

    @Before
    public void start() {
        // logIn runs before each test, so every conversation is opened as PHONE, and the returned
        // server is where each test seeds its data.
        server = stub.logIn(PHONE);
    }

    @Test
    public void eachKindOfConversationListsItsMessages() {
        server.addMessage(PHONE, "sign", "13100000001", "Lease", "signed");
        server.addMessage(PHONE, "account", null, "Welcome", "account opened");
        server.addMessage(PHONE, "pay", null, "Top-up", "paid");
        // Sign conversations are opened by the other party's server user id rather than by "1", so
        // that id is looked up and turned into a string.
        String from = String.valueOf(server.user("13100000001").id);

        assertEquals("Welcome", firstTitle(open("account", "1"), R.layout.item_talk_account_list));
        assertEquals("Top-up", firstTitle(open("pay", "1"), R.layout.item_talk_pay_list));
        assertEquals("Lease", firstTitle(open("sign", from), R.layout.item_talk_sign_from));
    }

    @Test
    public void sealApplicationsAreApprovedOnceOrAlwaysOrRefusedAndTheServerKeepsTheAnswers() {
        server.user(PHONE).toManage = true;
        String sealId = server.addSeal(PHONE, "Company seal", true);
        String signId = server.createDeal("13100000002", "Supply", 2, PHONE);
        server.addSealApply(sealId, "13100000002", signId, "for the supply deal");
        server.addSealApply(sealId, "13100000003", null, "for all deals");
        server.addSealApply(sealId, "13100000004", null, "unknown");
        RecyclerView list = open("seal", "1");
        assertEquals(R.layout.item_talk_seal_list, ((MessageListAdapter) list.getAdapter()).dataList.get(0).layoutId);

        // Each index pairs an answer with a row, and rows come newest first. So the application
        // from 13100000004 is refused, 13100000003 is approved always and 13100000002 is approved
        // once.
        int[] answers = {R.id.btn_refuse, R.id.btn_long_ok, R.id.btn_single_ok}; // newest application first
        for (int i = 0; i < answers.length; i++) {
            View row = rows(list)[i];
            assertEquals(View.VISIBLE, row.findViewById(answers[i]).getVisibility());
            row.findViewById(answers[i]).performClick();
            // The wait ends once the row's single-approval button is no longer visible, so each
            // answer is applied before the next row is clicked.
            Wait.until(() -> row.findViewById(R.id.btn_single_ok).getVisibility() != View.VISIBLE);
        }

        // reopened, each row shows the answer the server kept ("2" refused, "3" always, "1" once) and no buttons
        View[] rows = rows(open("seal", "1"));
        // These are the statuses for the answers above, in the same row order: refuse gives "2",
        // always gives "3" and once gives "1".
        String[] kept = {"2", "3", "1"};
        for (int i = 0; i < kept.length; i++) {
            assertEquals(View.GONE, rows[i].findViewById(R.id.btn_single_ok).getVisibility());
            assertEquals(kept[i], ((android.widget.TextView) rows[i].findViewById(R.id.status)).getText().toString());
        }
    }

    private static View[] rows(RecyclerView list) {
        // Measuring and laying out with an explicit 320x2000 box makes the RecyclerView bind its
        // view holders. Without this, findViewHolderForAdapterPosition returns null. Exactly three
        // rows are read, so a shorter list ends in a NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        View[] rows = new View[3];
        for (int i = 0; i < rows.length; i++) rows[i] = list.findViewHolderForAdapterPosition(i).itemView;
        return rows;
    }

    private RecyclerView open(String type, String talkId) {
        Intent intent = new Intent().putExtra("message_type", type).putExtra("msg_talk_id", talkId).putExtra("title_name", type);
        MessageTalkActivity talk = Robolectric.buildActivity(MessageTalkActivity.class, intent).setup().get();
        RecyclerView list = find(talk.findViewById(R.id.fragment_layout));
        // The adapter first holds an item_loading row, and only when the first item has another
        // layout has the server's answer been bound.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && ((MessageListAdapter) list.getAdapter()).dataList.get(0).layoutId != R.layout.item_loading);
        return list;
    }

    private static String firstTitle(RecyclerView list, int layout) {
        MessageListAdapter adapter = (MessageListAdapter) list.getAdapter();
        assertEquals(layout, adapter.dataList.get(0).layoutId);
        // fastjson serializes the first item, and the regex keeps only the value of a "title" key.
        // Because the leading .* is greedy, the last title in the JSON wins. If no title matches,
        // the whole JSON is returned and the assertion fails showing it.
        return com.alibaba.fastjson.JSON.toJSONString(adapter.dataList.get(0)).replaceAll(".*\"title\":\"([^\"]*)\".*", "$1");
    }

    /**
     * This is a depth-first search in child order that returns the first RecyclerView found, or
     * null when the tree has none.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
