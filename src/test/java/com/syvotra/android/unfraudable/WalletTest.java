/*
 * Covers the wallet screens against a stub server: the main balance view, the paged money log, the
 * top-up amount list with its custom row, and payment through Alipay and WeChat. Tests seed money
 * or paid orders at the server, open a screen with Robolectric, and read its views and adapter.
 * pay() drives the confirm dialog, enter() commits a custom amount by firing the keyboard-hidden
 * callback, and payOrder() creates paid orders over plain HTTP without any screen. PayTask's test
 * answer and WebActivity.lastOpenTime are static, so tests that change them set them back, the
 * Alipay test in a finally block.
 */
package com.syvotra.android.unfraudable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.syvotra.android.unfraudable.wxapi.WXPayEntryActivity;

import api.model.PageState;
import app.deal.fragment.MyFragment;
import app.keyboard.KeyboardHeightWatcher;
import app.user.session.AppPrefs;
import app.user.session.UserManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import testsupport.ServerRule;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private static final String PHONE = "13900000000";
    @Rule
    public final ServerRule stub = new ServerRule();
    private StubServer server;

    @Before
    public void start() {
        server = stub.logIn(PHONE);
    }

    /**
     * Reads a view's text; the id must name a TextView or the cast fails.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mainShowsTheAmountsAndItsRowsOpenDetailsTopUpAndTheRules() {
        // Top-up 100 and gift 10 are set at the server; the main screen must show their sum,
        // 110.00, and each part with two decimals.
        server.user(PHONE).money = new BigDecimal("100");
        server.user(PHONE).giveMoney = new BigDecimal("10");
        // The account is loaded before the wallet screen is built, so it is in place when the
        // screen first shows it.
        ServerRule.loadAccount(Robolectric.buildActivity(SettingActivity.class).setup().get());
        WalletMainActivity main = Robolectric.buildActivity(WalletMainActivity.class).setup().get();

        assertEquals("110.00", text(main, R.id.wallet_value));
        assertEquals("100.00", text(main, R.id.value_top_up));
        assertEquals("10.00", text(main, R.id.value_give));
        main.findViewById(R.id.wallet_details).performClick();
        assertEquals(WalletDetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.top_up).performClick();
        assertEquals(WalletTopUpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        WebActivity.lastOpenTime = 0; // a page opened by an earlier test is over a second ago
        main.findViewById(R.id.top_up_caption).performClick();
        assertEquals("https://app.company.example/static/contract/balance.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void detailsPageTheMoneyLogOnScrollUntilTheTotal() throws IOException {
        for (int i = 0; i < 12; i++) { // 12 paid orders of 50 (no gift): 12 log rows
            payOrder();
        }
        WalletDetailsActivity details = Robolectric.buildActivity(WalletDetailsActivity.class).setup().visible().get();
        RecyclerView list = details.recyclerView;
        // The first page holds ten of the twelve rows; also waiting for the loading row to go
        // keeps a pending request from being counted as a row.
        Wait.until(() -> details.adapter.getItemCount() >= 10 && !details.adapter.hasLoading());
        assertEquals(10, details.adapter.getItemCount());
        // Cleared so the scroll-triggered load is not held back by the time of the previous load.
        details.lastLoadTime = 0;
        list.smoothScrollToPosition(9); // the scroll settles at the last row
        Wait.until(() -> details.adapter.getItemCount() >= 12 && !details.adapter.hasLoading());
        assertEquals(12, details.adapter.getItemCount());
        details.lastLoadTime = 0;
        details.loadNextPage(); // at the total: the end row, no request
        // Twelve log rows plus the end row make 13.
        assertEquals(13, details.adapter.getItemCount());
        // Row 0 is created and bound by hand, so its amount can be read without depending on the
        // list's own layout.
        RecyclerView.ViewHolder row = details.adapter.createViewHolder(list, details.adapter.getItemViewType(0));
        details.adapter.bindViewHolder(row, 0);
        TextView amount = row.itemView.findViewById(R.id.detail);
        assertEquals("+50.00", amount.getText().toString());
        // An incoming amount shows with a plus sign, two decimals and the colour 0xFF3583BD.
        assertEquals(0xFF3583BD, amount.getCurrentTextColor());
    }

    @Test
    public void topUpListsTheAmountsPreselectsTheFirstAndTakesAChoice() {
        WalletTopUpActivity topUp = openTopUp();
        assertEquals(7, topUp.getAdapter().getItemCount()); // six fixed amounts and the custom row
        // The first fixed amount, 50, is selected before any tap.
        assertEquals(50, topUp.getSelectedEntry().money);
        assertEquals(R.layout.item_top_up_custom, topUp.getAdapter().getItem(6).layoutId);

        // Tapping position 1 selects the 100 entry, which carries a gift of 10, and clears the
        // first entry's flag.
        topUp.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();

        PageState chosen = topUp.getSelectedEntry();
        assertEquals(100, chosen.money);
        assertEquals(10, chosen.giveMoney);
        assertTrue(chosen.selected);
        assertFalse(((PageState) topUp.getAdapter().getItem(0)).selected);
        WebActivity.lastOpenTime = 0;
        topUp.findViewById(R.id.caption).performClick();
        assertEquals("https://app.company.example/static/contract/given.html", shadowOf(topUp).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void anUnpaidAlipayOrderLeavesTheBalanceAndAPaidOneReloadsIt() throws InterruptedException {
        WalletTopUpActivity topUp = openTopUp();

        // Before answerPaidForTest(true), the payment is reported as failed and the server balance
        // stays zero.
        pay(topUp, R.id.pay_ali);
        Wait.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(BigDecimal.ZERO, server.user(PHONE).money);

        // Switched only inside try, so a failing wait cannot leave later tests with a paid answer.
        PayTask.answerPaidForTest(true);
        try {
            // The failed attempt's order id, so the wait below can spot the new order.
            String unpaid = server.lastOrderId(PHONE);
            pay(topUp, R.id.pay_ali);
            // the order is paid at the server (Alipay's notice) before the app hears back
            untilServer(() -> !unpaid.equals(server.lastOrderId(PHONE)));
            // Marking the new order paid at the server is what lets the app's reload show a
            // balance of 50.00.
            server.markOrderPaid(server.lastOrderId(PHONE));
            Wait.until(() -> "50.00".equals(UserManager.instance.userInfo.balance));
        } finally {
            PayTask.answerPaidForTest(false);
        }
        // The channel just used is stored for the next payment.
        assertEquals("alipay", AppPrefs.instance.prefs.getString("last-pay-channel", ""));
    }

    @Test
    public void weChatPayIsHandedToWeChatAndIsNotDelivered() {
        WalletTopUpActivity topUp = openTopUp();

        pay(topUp, R.id.pay_wx);
        Wait.until(() -> shadowOf(topUp).peekNextStartedActivityForResult() != null);
        Intent wx = shadowOf(topUp).getNextStartedActivityForResult().intent;
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
        assertEquals("1600000001", wx.getStringExtra("parentId"));
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup().get();
        // The WeChat entry screen finishes at once and the server balance stays zero, so nothing
        // is delivered.
        assertTrue(entry.isFinishing());
        assertEquals(BigDecimal.ZERO, server.user(PHONE).money);
        topUp.findViewById(R.id.top_up_now).performClick(); // the next payment starts on WeChat
        // Idling builds the dialog before its payWx box is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(topUp.confirmFragment.payWx.isChecked());
    }

    @Test
    public void theCustomAmountTakesItsTierGiftAndAnEmptyOrOutOfBoundsAmountIsNotTaken() {
        WalletTopUpActivity topUp = openTopUp();
        View row = topUp.recyclerView.findViewHolderForAdapterPosition(6).itemView;
        PageState custom = (PageState) topUp.getAdapter().getItem(6);

        enter(row, ""); // empty: nothing taken
        assertEquals(0, custom.money);
        assertEquals(50, topUp.getSelectedEntry().money);
        enter(row, "600");
        // A valid custom amount makes the custom row the selection in place of the default 50.
        assertEquals(custom, topUp.getSelectedEntry());
        assertEquals(50, custom.giveMoney); // the 500-999 tier
        enter(row, "0"); // zero takes the first tier's minimum
        assertEquals(1, custom.money);
        enter(row, "60000"); // above every tier: no gift, and the server refuses the order
        assertEquals(0, custom.giveMoney);
        // The app still sends the out-of-range amount; only the server refuses it, so no order id
        // is recorded.
        pay(topUp, R.id.pay_ali);
        Wait.until(() -> "充值金额不在可选范围内".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, server.lastOrderId(PHONE));
    }

    /** Types into the custom row and hides the keyboard, which commits the amount. */
    private static void enter(View row, String amount) {
        ((TextView) row.findViewById(R.id.value_input)).setText(amount);
        // The keyboard watcher is registered as a global layout listener, so it is reached by
        // reflection through the ViewTreeObserver's internal listener list.
        Object listeners = ReflectionHelpers.getField(row.getRootView().getViewTreeObserver(), "mOnGlobalLayoutListeners");
        List<?> all = ReflectionHelpers.getField(listeners, "mData");
        for (Object l : all) {
            // The listener is a class nested in KeyboardHeightWatcher, so its name starts with the
            // watcher's name and its this$0 field refers to the enclosing watcher.
            if (l.getClass().getName().startsWith(KeyboardHeightWatcher.class.getName())) {
                KeyboardHeightWatcher watcher = ReflectionHelpers.getField(l, "this$0");
                // Calling the hidden callback directly commits the typed amount, as closing the
                // keyboard would.
                watcher.listener.onKeyboardHidden(300);
            }
        }
        // Runs the posted work so the amount is applied before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myInfoRowOpensAboutWithTheNameAndVersion() {
        SettingActivity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        MyFragment my = new MyFragment();
        // SettingActivity only hosts MyFragment so that it has a view; commitNow attaches it
        // before the click.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();

        my.getView().findViewById(R.id.info).performClick();

        Intent intent = shadowOf(host).getNextStartedActivity();
        // The about screen is built from the started intent, so it receives the same extras.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("1.0.0", text(about, R.id.version));
        assertTrue(shadowOf(about.getWindow().getDecorView()).innerText().contains(about.getString(R.string.app_name)));
    }

    private static WalletTopUpActivity openTopUp() {
        WalletTopUpActivity topUp = Robolectric.buildActivity(WalletTopUpActivity.class).setup().visible().get();
        Wait.until(() -> topUp.getAdapter().getItemCount() > 0);
        return topUp;
    }

    /** Top up now, pick the channel in the confirm dialog, pay. */
    private static void pay(WalletTopUpActivity topUp, int channel) {
        topUp.findViewById(R.id.top_up_now).performClick();
        // Idling shows the confirm dialog, so its views exist before they are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = topUp.confirmFragment.getDialog().getWindow().getDecorView();
        dialog.findViewById(channel).performClick();
        dialog.findViewById(R.id.pay).performClick();
    }

    /** Waits for the server without letting the app's replies through. */
    private static void untilServer(BooleanSupplier condition) throws InterruptedException {
        // Checks in 2 ms sleeps and fails with "timed out" after 5000 tries, so the wait lasts at
        // least ten seconds before failing.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 5000);
            Thread.sleep(2);
        }
    }

    /** Creates an Alipay order of 50 straight at the server and marks it paid. */
    private void payOrder() throws IOException {
        // Talks to the server directly with the session's bearer token, so no screen is involved.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/v1/pay/order/create").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + UserManager.instance.getAccessToken());
        // The order body is JSON; its amount of 50.0 gives the +50.00 log row checked in the
        // details test.
        c.getOutputStream().write("{\"item_id\":\"user\",\"method\":\"2\",\"money\":\"50.0\"}".getBytes());
        // Reading the response waits until the server has recorded the order, so its id can be
        // looked up next.
        c.getInputStream().readAllBytes();
        server.markOrderPaid(server.lastOrderId(PHONE));
    }
}
