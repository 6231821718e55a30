package com.syvotra.android.unfraudable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import api.biz.LoginManager;
import app.user.session.UserManager;
import app.view.callback.TwoFieldCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import stubserver.StubServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private static final String PHONE = "13900000000";
    private StubServer server;

    @Before
    public void start() {
        server = StubServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
        String[] tokens = server.createSession(PHONE);
        UserManager.instance.saveTokens(tokens[0], tokens[1]);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Loads the account detail as the app does after login. */
    static void loadAccount(AppCompatActivity host) {
        boolean[] done = {false};
        new LoginManager(host).loadIndexDetail(UserManager.instance.getAccessToken(), false, new TwoFieldCallback() {
            public void onResult(String a, String b) { done[0] = true; }
            public void onDone() { }
        });
        Wait.until(() -> done[0]);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mainShowsTheAmountsAndItsRowsOpenDetailsTopUpAndTheRules() {
        server.user(PHONE).money = new BigDecimal("100");
        server.user(PHONE).giveMoney = new BigDecimal("10");
        loadAccount(Robolectric.buildActivity(SettingActivity.class).setup().get());
        WalletMainActivity main = Robolectric.buildActivity(WalletMainActivity.class).setup().get();

        assertEquals("110.00", text(main, R.id.wallet_value));
        assertEquals("100.00", text(main, R.id.value_top_up));
        assertEquals("10.00", text(main, R.id.value_give));
        main.findViewById(R.id.wallet_details).performClick();
        assertEquals(WalletDetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.top_up).performClick();
        assertEquals(WalletTopUpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.top_up_caption).performClick();
        assertEquals("https://app.company.example/static/contract/balance.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void detailsPageTheMoneyLogOnScrollUntilTheTotal() {
        for (int i = 0; i < 12; i++) { // 12 paid orders of 50 (no gift): 12 log rows
            payOrder();
        }
        WalletDetailsActivity details = Robolectric.buildActivity(WalletDetailsActivity.class).setup().visible().get();
        RecyclerView list = details.recyclerView;
        Wait.until(() -> details.adapter.getItemCount() >= 10 && !details.adapter.hasLoading());
        assertEquals(10, details.adapter.getItemCount());
        details.lastLoadTime = 0;
        list.smoothScrollToPosition(9); // the scroll settles at the last row
        Wait.until(() -> details.adapter.getItemCount() >= 12 && !details.adapter.hasLoading());
        assertEquals(12, details.adapter.getItemCount());
        details.lastLoadTime = 0;
        details.loadNextPage(); // at the total: the end row, no request
        assertEquals(13, details.adapter.getItemCount());
        RecyclerView.ViewHolder row = details.adapter.createViewHolder(list, details.adapter.getItemViewType(0));
        details.adapter.bindViewHolder(row, 0);
        TextView amount = row.itemView.findViewById(R.id.detail);
        assertEquals("+50.00", amount.getText().toString());
        assertEquals(0xFF3583BD, amount.getCurrentTextColor());
    }

    /** Creates an Alipay order of 50 straight at the server and marks it paid. */
    private void payOrder() {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "/api/v1/pay/order/create").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("Authorization", "Bearer " + UserManager.instance.getAccessToken());
            c.getOutputStream().write("{\"item_id\":\"user\",\"is_app\":\"1\",\"method\":\"2\",\"money\":\"50.0\"}".getBytes());
            c.getInputStream().readAllBytes();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        server.markOrderPaid(server.lastOrderId(PHONE));
    }
}
