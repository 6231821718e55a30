/*
 * Shows a three-column grid of top-up amounts, lets the user pick one and pay for it, then
 * refreshes the account. A tap on the top-up button passes the chosen PageState to a
 * non-cancelable TopUpConfirmFragment. The channel picked there reaches PaymentMethodListener,
 * which calls MoneyRelatedProxy.fixedPay with a WxPayCallback. That callback forwards the signed
 * order fields to WXPayEntryActivity. After a reported success, or after any activity result,
 * PaymentQueryCallback reloads account details with the stored access token. The inner classes
 * share selectedEntry, confirmFragment and moneyRelatedProxy, which are set in onCreate or by taps
 * on the grid.
 */
package com.syvotra.android.unfraudable

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.callback.PayCallback
import app.sdk.platform.auth.model.PayResult
import app.util.AppUtils
import context.AppContext
import app.view.callback.TwoFieldCallback
import api.biz.LoginManager
import api.biz.MoneyRelatedProxy
import api.model.ListItem
import api.model.PageState
import app.user.session.UserManager
import app.seal.TopUpListCallback
import app.deal.fragment.TopUpConfirmFragment
import app.list.ItemAdapter
import app.list.ItemListener
import app.ui.base.BaseActivity
import com.syvotra.android.unfraudable.wxapi.WXPayEntryActivity

class WalletTopUpActivity : BaseActivity() {

    companion object {
        /**
         * Request code used to start WXPayEntryActivity; onActivityResult does not compare it.
         */
        const val WX_PAY_REQ_CODE = 12345
    }

    lateinit var recyclerView:RecyclerView
    lateinit var adapter:ItemAdapter

    lateinit var moneyRelatedProxy: MoneyRelatedProxy
    lateinit var confirmFragment: TopUpConfirmFragment

    /**
     * Stays null until a valid row is tapped, and while it is null the top-up button does nothing.
     */
    var selectedEntry:PageState? = null

    override fun initParams() {
        setContentView(R.layout.activity_wallet_top_up)

        // recyclerView is assigned only here, so this method must have run before onCreate sets up
        // the grid.
        recyclerView = findViewById<RecyclerView>(R.id.list)!!

        findViewById<View>(R.id.caption)!!.apply {
            findViewById<TextView>(R.id.my_title)!!.setText(R.string.give_caption)
            setOnClickListener(ClickHandler(0,this@WalletTopUpActivity))
        }

        findViewById<View>(R.id.top_up_now)!!.setOnClickListener(ClickHandler(1,this))
    }

    override fun initViews() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbarTitle(this.getString(R.string.top_up))

        val user = UserManager.instance
        // Finishing here comes before the proxy, dialog and adapter are built, so those lateinit
        // fields stay unset and the logout receiver is never registered.
        if(user.isLoggedIn.not()) {
            finish()
            return
        }

        moneyRelatedProxy = MoneyRelatedProxy(this)
        confirmFragment = TopUpConfirmFragment().apply { setCancelable(false) }


        adapter = ItemAdapter()
        recyclerView.layoutManager = GridLayoutManager(this,3,RecyclerView.VERTICAL,false)
        adapter.listener = object:ItemListener{
            override fun onItemClick(position: Int, item: ListItem?) {
                if(item == null)
                    return
                val entry = item as PageState
                // A fixed row can always be selected, but a custom row only once its money is
                // positive. For example, a custom row with money 0 is not stored, though the loop
                // below still clears every other row.
                if(entry.custom.not() || entry.money > 0) {
                    selectedEntry = entry
                    entry.selected = true
                }

                with (adapter) {
                    // 处理选中状态
                    (0..this.itemCount - 1).forEach {
                        val row =  getItem(it)
                        if(row !== entry){
                            (row as PageState).selected = false
                        }
                    }

                    notifyDataSetChanged()
                }
            }

            override fun onItemLongClick(position: Int, item: ListItem?): Boolean {
                return false
            }
        }

        recyclerView.adapter = adapter

        // Requests the amount list only when the adapter holds at most one item; TopUpListCallback
        // gets this activity so it can deliver the results.
        if(adapter.itemCount <= 1) {
            moneyRelatedProxy.fixedAmount(TopUpListCallback(this))
        }

        registerLogoutReceiver()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes account status on every returning activity result, whatever the request or
        // result code.
        PaymentQueryCallback().queryStatus()
    }

    /**
     * Action 0 opens a WebActivity titled with give_caption, and action 1 shows the confirm dialog
     * filled with the selected entry's money and giveMoney. Any other value does nothing.
     */
    class ClickHandler(private val action: Int, private val activity: WalletTopUpActivity) :  View.OnClickListener {

        override fun onClick(v: View?) {
            when (action) {
                0 -> {
                    WebActivity.launcher.open(
                        activity,
                        activity.getString(R.string.give_caption),
                        "https://app.company.example/static/contract/given.html"
                    )
                }

                1 -> {
                    activity.selectedEntry?.run {
                        val fragment = activity.confirmFragment
                        fragment.moneyAmount = this.money
                        fragment.giveAmount = this.giveMoney

                        val listener = activity.PaymentMethodListener()
                        fragment.payListener = listener

                        fragment.show(activity.supportFragmentManager, "channel-confirm")
                    }
                }
            }
        }
    }

    inner class PaymentMethodListener : TopUpConfirmFragment.PayChannelListener {

        override fun onPayChannelSelected(channel: String?) {
            val payCallback = WxPayCallback()

            this@WalletTopUpActivity.selectedEntry?.run {
                // Entries with zero or negative money start no payment. The channel "wx" passes
                // true, and any other value, including null, passes false.
                if(this.money > 0) {
                    val isChannelWx = "wx" == channel
                    this@WalletTopUpActivity.moneyRelatedProxy.fixedPay(isChannelWx, this.money.toFloat(), payCallback, this@WalletTopUpActivity)
                }
            }
        }

    }

    inner class WxPayCallback : PayCallback {
        override fun onResult(model: PayResult) {

            // The payment screen must read these exact keys, and partnerId travels under
            // "parentId".
            val intent = Intent().apply {
                setClass(this@WalletTopUpActivity, WXPayEntryActivity::class.java)
                putExtra("parentId", model.partnerId)
                putExtra("prepayId", model.prepayId)
                putExtra("nonceStr", model.nonceStr)
                putExtra("signType", model.signType)
                putExtra("sign", model.sign)
                putExtra("timeStamp", model.timeStamp)
            }

            this@WalletTopUpActivity.startActivityForResult(intent, WX_PAY_REQ_CODE)
        }

        /**
         * On failure msg is shown as a toast; on success account status is queried again, just as
         * after a returning activity result.
         */
        override fun onPayResult(isOk: Boolean, msg: String?) {
            if(isOk.not()) {
                AppUtils.showToast(msg, AppContext.instance.context, 0, 1)
            } else {
                PaymentQueryCallback().queryStatus()
            }
        }
    }

    inner class PaymentQueryCallback : TwoFieldCallback {
        fun queryStatus() {
            val userManager = UserManager.instance
            // With no access token nothing is requested, and because onResult and onDone are empty
            // this callback reacts to nothing itself.
            userManager.accessToken?.run {
                LoginManager(this@WalletTopUpActivity).loadIndexDetail(this, false, this@PaymentQueryCallback)
            }
        }

        override fun onResult(accessToken: String?, message: String?) {

        }

        override fun onDone() {

        }
    }
}
