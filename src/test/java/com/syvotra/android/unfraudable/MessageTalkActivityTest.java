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
        server = stub.logIn(PHONE);
    }

    @Test
    public void eachKindOfConversationListsItsMessages() {
        server.addMessage(PHONE, "sign", "13100000001", "Lease", "signed");
        server.addMessage(PHONE, "account", null, "Welcome", "account opened");
        server.addMessage(PHONE, "pay", null, "Top-up", "paid");
        String from = String.valueOf(server.user("13100000001").id);

        assertEquals("Welcome", firstTitle(open("account", "1"), R.layout.item_talk_account_list));
        assertEquals("Top-up", firstTitle(open("pay", "1"), R.layout.item_talk_pay_list));
        assertEquals("Lease", firstTitle(open("sign", from), R.layout.item_talk_sign_from));
    }

    @Test
    public void aSealApplicationIsApprovedOnce() {
        server.user(PHONE).toManage = true;
        String sealId = server.addSeal(PHONE, "Company seal", true);
        String signId = server.createDeal("13100000002", "Supply", 2, PHONE);
        server.addSealApply(sealId, "13100000002", signId, "for the supply deal");
        RecyclerView list = open("seal", "1");
        assertEquals(R.layout.item_talk_seal_list, ((MessageListAdapter) list.getAdapter()).dataList.get(0).position);

        list.measure(0, 0);
        list.layout(0, 0, 320, 480);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_single_ok).getVisibility());
        row.findViewById(R.id.btn_single_ok).performClick();

        Wait.until(() -> row.findViewById(R.id.btn_single_ok).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, row.findViewById(R.id.status).getVisibility());
    }

    private RecyclerView open(String type, String talkId) {
        Intent intent = new Intent().putExtra("message_type", type).putExtra("msg_talk_id", talkId).putExtra("title_name", type);
        MessageTalkActivity talk = Robolectric.buildActivity(MessageTalkActivity.class, intent).setup().get();
        RecyclerView list = find(talk.findViewById(R.id.fragment_layout));
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && ((MessageListAdapter) list.getAdapter()).dataList.get(0).position != R.layout.item_loading);
        return list;
    }

    private static String firstTitle(RecyclerView list, int layout) {
        MessageListAdapter adapter = (MessageListAdapter) list.getAdapter();
        assertEquals(layout, adapter.dataList.get(0).position);
        return com.alibaba.fastjson.JSON.toJSONString(adapter.dataList.get(0)).replaceAll(".*\"(?:title|label)\":\"([^\"]*)\".*", "$1");
    }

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
