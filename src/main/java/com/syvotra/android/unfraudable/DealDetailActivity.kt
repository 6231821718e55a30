/*
 * Shows one signing deal, chosen by the "signId" intent extra, and offers the actions that its
 * status allows. onCreate closes the screen at once when the id is missing or empty. Otherwise it
 * starts SignInfoLoader with detailCallback, and a progress dialog stays up while the load runs.
 * initParams binds the views that onDetailLoaded later fills. onDetailLoaded rebuilds the member,
 * certificate and history panels from the SignDetail, then picks which of the two action buttons
 * to show and wires them to handlers through a DealDetailBinder.
 */
package com.syvotra.android.unfraudable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import api.biz.SignInfoLoader
import api.biz.SignRepository
import api.model.SignDetail
import app.seal.DealDetailBinder
import app.deal.manage.EditDealClickListener
import app.deal.manage.SignConfirmHandler
import app.deal.manage.SignDeleteHandler
import app.deal.manage.SignRefuseHandler
import app.deal.manage.SignUndoHandler
import app.deal.ui.DealTitleHolder
import app.deal.ui.ExpandablePanel
import app.deal.ui.ExpandablePanelReversed
import app.deal.ui.ExpandablePanelSwapped
import app.deal.ui.PreviewClickListener
import app.deal.ui.ToggleInfoListener
import app.listener.SimpleCallback
import app.thread.TaskScheduler
import app.ui.base.BaseActivity
import app.ui.dialog.ProgressDialogHelper
import app.util.AppUtils
import app.view.callback.DetailCallback
import kotlin.jvm.internal.Ref

class DealDetailActivity : BaseActivity() {

    /**
     * Read from the launching intent in onCreate; a null or empty value ends the activity before
     * any load starts.
     */
    var signId: String? = null

    private lateinit var btnMain: TextView
    private lateinit var btnDel: TextView

    private lateinit var hashExpand: TextView
    private lateinit var hashHint: View

    private lateinit var previewItem: DealTitleHolder
    private lateinit var memberItem: ExpandablePanelReversed
    private lateinit var caItem: ExpandablePanel
    private lateinit var historyItem: ExpandablePanelSwapped
    private lateinit var endSignDate: TextView
    private lateinit var endDealDate: TextView
    private lateinit var dealHash: TextView
    private lateinit var signMode: TextView

    /**
     * Built in onCreate with a callback that shows the progress dialog and hides both buttons when
     * the load starts, and dismisses the dialog when it finishes.
     */
    lateinit var detailProxy: SignInfoLoader
    /**
     * A lateinit field that is only set once the id check in onCreate has passed; onDetailLoaded
     * passes it to PreviewClickListener.
     */
    private lateinit var editProxy: SignRepository

    override fun initViews() {
    }

    override fun initParams() {
        // The layout must be set before the lookups below, and each !! throws at once if an id is
        // missing from activity_deal_detail.
        setContentView(R.layout.activity_deal_detail)
        previewItem = DealTitleHolder(findViewById(R.id.detail_preview))
        memberItem = ExpandablePanelReversed(findViewById(R.id.member_hint), findViewById(R.id.deal_member_layout))
        caItem = ExpandablePanel(findViewById(R.id.detail_ca_layout), findViewById(R.id.ca_hint))
        historyItem = ExpandablePanelSwapped(findViewById(R.id.detail_history_layout), findViewById(R.id.history_hint))
        endSignDate = findViewById<TextView>(R.id.end_sign_date_info)!!
        endDealDate = findViewById<TextView>(R.id.end_deal_date_info)!!
        signMode = findViewById<TextView>(R.id.is_sort)!!
        dealHash = findViewById<TextView>(R.id.deal_hash)!!
        hashExpand = findViewById<TextView>(R.id.hash_expand)!!
        btnDel = findViewById<TextView>(R.id.btn_delete)!!
        btnMain = findViewById<TextView>(R.id.detail_main_btn)!!

        // Any maxLines above 1 counts as expanded. A click from 1 line sets 100 and the collapse
        // label, and the next click goes back to 1 with the expand label.
        hashExpand.setOnClickListener {
            if (dealHash.maxLines > 1) {
                hashExpand.setText(R.string.hash_expend)
                dealHash.maxLines = 1
            } else {
                hashExpand.setText(R.string.hash_pack_up)
                dealHash.maxLines = 100
            }
        }
        hashHint = findViewById<View>(R.id.hash_hint)!!
        // The hash hint and its toggle stay hidden until onDetailLoaded has a hash to show.
        hashHint.visibility = View.GONE
        hashExpand.visibility = View.GONE
    }

    val detailCallback: DetailCallback = object : DetailCallback {
        // A failed load shows the message as a toast and closes the screen, because the page has
        // nothing to show without a detail.
        override fun onError(msg: String?) {
            AppUtils.showToast(msg, TaskScheduler.INSTANCE, 0, 0)
            finish()
        }

        override fun onDetailLoaded(detail: SignDetail?) {
            // A null detail leaves every view untouched, including the buttons that the loader's
            // onStart hid.
            if (detail == null) return
            previewItem.apply {
                titleView.text = detail.title
                statusView.text = detail.statusMsg
                previewButton.setOnClickListener(PreviewClickListener(this, detail.keyName, editProxy, this@DealDetailActivity))
            }
            // remind_time (held in remindTime) is the end of signing and expire_time the end of the
            // deal, as SignCompleteActivity sets them through SignRepository.setRemind.
            endSignDate.text = detail.remindTime
            endDealDate.text = detail.expireTime
            // sort 1 means sequential signing and 2 means batch signing; every other value,
            // including 0, shows unordered signing.
            signMode.text = when (detail.sort) {
                1 -> "顺序签署"
                2 -> "批量签署"
                else -> "无序签"
            }
            dealHash.text = detail.hash
            hashHint.visibility = View.VISIBLE
            hashExpand.visibility = View.VISIBLE

            val inflater = LayoutInflater.from(this@DealDetailActivity)
            val memberRoot = memberItem
            // The panel is emptied first so that a repeated load does not stack rows; the creator
            // row is added first, then one row per signer in list order.
            memberRoot.panel.removeAllViews()
            if (detail.creator != null) {
                val creator = detail.creator
                memberRoot.apply {
                    content.visibility = View.VISIBLE
                    panel.visibility = View.VISIBLE
                }
                // The row is inflated with attachToRoot false and added in also, so inflate
                // returns the row itself and the apply block works on that row, not on the panel.
                inflater.inflate(R.layout.item_detail_member, memberRoot.panel, false).apply {
                    val firstName = findViewById<TextView>(R.id.name_first)!!
                    val fullName = findViewById<TextView>(R.id.name_full)!!
                    val phone = findViewById<TextView>(R.id.phone)!!
                    val dealDate = findViewById<TextView>(R.id.deal_date)!!
                    val dealResult = findViewById<TextView>(R.id.deal_status)!!

                    firstName.text = creator?.last_name
                    fullName.text = creator?.name
                    phone.text = creator?.account
                    dealDate.text = creator?.created_time
                    // The creator row shows the creation time and no result, where signer rows
                    // show their finish time and finish message.
                    dealResult.text = ""
                }.also { memberRoot.panel.addView(it) }
            }
            if (detail.signers != null) {
                memberRoot.apply {
                    content.visibility = View.VISIBLE
                    panel.visibility = View.VISIBLE
                }
                val members = detail.signers
                for (member in members!!) {
                    inflater.inflate(R.layout.item_detail_member, memberRoot.panel, false).apply {
                        val firstName = findViewById<TextView>(R.id.name_first)!!
                        val fullName = findViewById<TextView>(R.id.name_full)!!
                        val phone = findViewById<TextView>(R.id.phone)!!
                        val dealDate = findViewById<TextView>(R.id.deal_date)!!
                        val dealResult = findViewById<TextView>(R.id.deal_status)!!

                        firstName.text = member.last_name
                        fullName.text = member.name
                        phone.text = member.account
                        dealDate.text = member.finished_time
                        dealResult.text = member.finished_msg
                    }.also { memberRoot.panel.addView(it) }
                }
            }

            val caRoot = caItem
            caRoot.panel.removeAllViews()
            val caList = detail.caList
            // A null or empty list leaves the emptied panel with whatever visibility it already
            // had.
            if (caList != null && caList.isNotEmpty()) {
                caRoot.panel.visibility = View.VISIBLE
                caRoot.content.visibility = View.VISIBLE
                for (ca in caList) {
                    inflater.inflate(R.layout.item_detail_ca, caRoot.panel, false).apply {
                        val name = findViewById<TextView>(R.id.ca_name)!!
                        val type = findViewById<TextView>(R.id.ca_type)!!
                        val theme = findViewById<TextView>(R.id.ca_theme_info)!!
                        val from = findViewById<TextView>(R.id.ca_from_info)!!
                        val code = findViewById<TextView>(R.id.ca_code_info)!!

                        val info = findViewById<View>(R.id.ca_info)
                        val expand = findViewById<ImageView>(R.id.ca_expand)!!

                        // A click anywhere on a certificate row hands that row's ca_info view and
                        // arrow icon to ToggleInfoListener.
                        setOnClickListener(ToggleInfoListener(info, expand))

                        name.text = ca.title
                        type.text = ca.created_time
                        theme.text = ca.thames
                        from.text = ca.provider
                        code.text = ca.serial_no
                    }.also { caRoot.panel.addView(it) }
                }
            }

            val historyRoot = historyItem
            historyRoot.panel.removeAllViews()
            val records = detail.history
            records?.let {
                if (it.isNotEmpty()) {
                    historyRoot.apply {
                        content.visibility = View.VISIBLE
                        panel.visibility = View.VISIBLE
                    }
                    for (history in records) {
                        // Each row is inserted at index 0, so the panel lists records in reverse
                        // order: records [a, b, c] show as c, b, a.
                        inflater.inflate(R.layout.item_detail_history, historyRoot.panel, false).apply {
                            val icon = findViewById<ImageView>(R.id.history_icon)!!
                            val time = findViewById<TextView>(R.id.history_time)!!
                            val info = findViewById<TextView>(R.id.history_info)!!

                            // type is parsed as an integer: 2 and 5 give a red point, 3 and 6 a
                            // blue one, and any other number a green one.
                            val iconRef = when (Integer.valueOf(history.type)) {
                                2 -> R.drawable.point_red
                                3 -> R.drawable.point_blue
                                5 -> R.drawable.point_red
                                6 -> R.drawable.point_blue
                                else -> R.drawable.point_green
                            }

                            time.text = history.created_time
                            info.text = history.content

                            icon.setImageResource(iconRef)
                        }.also { historyRoot.panel.addView(it, 0) }
                    }
                }
            }

            // Both states start as GONE and are shared with DealDetailBinder by reference, so the
            // binder later reads the visibilities written at the end of this method, not this
            // first GONE.
            val mainState = Ref.IntRef().apply { element = View.GONE }
            val deleteState = Ref.IntRef().apply { element = View.GONE }
            val clicks = DealDetailBinder(this@DealDetailActivity, detail, mainState, deleteState)

            // Buttons are only ever made visible here, so a button not chosen stays as onStart
            // left it. For the sender, status 0 or 12 offers delete and resend, 2 offers undo only
            // when showUndo is set, 3 offers confirm, and any other status shows nothing.
            if (detail.isSender) {
                when (detail.status) {
                    0, 12 -> {
                        btnDel.visibility = View.VISIBLE
                        btnMain.visibility = View.VISIBLE
                        btnMain.setText(R.string.deal_re_send)
                        btnDel.setOnClickListener(SignDeleteHandler(clicks))
                        btnMain.setOnClickListener(EditDealClickListener(clicks))
                    }
                    2 -> if (detail.showUndo) {
                        btnMain.visibility = View.VISIBLE
                        btnMain.setText(R.string.deal_undo)
                        btnMain.setOnClickListener(SignUndoHandler(clicks))
                    }
                    3 -> {
                        btnMain.visibility = View.VISIBLE
                        btnMain.setText(R.string.deal_confirm)
                        btnMain.setOnClickListener(SignConfirmHandler(clicks))
                    }
                }
            } else if (detail.status == 2 && ("0" == detail.finished || "3" == detail.finished)) {
                // A receiver gets refuse and sign only while status is 2 and finished is "0" or
                // "3". Refuse reuses the delete button with new text, and sign goes through the
                // same EditDealClickListener as resend.
                btnDel.visibility = View.VISIBLE
                btnDel.setText(R.string.deal_refuse)
                btnDel.setOnClickListener(SignRefuseHandler(clicks))
                btnMain.visibility = View.VISIBLE
                btnMain.setText(R.string.deal_sign)
                btnMain.setOnClickListener(EditDealClickListener(clicks))
            }

            // 记录按钮当前的显示状态
            mainState.element = btnMain.visibility
            deleteState.element = btnDel.visibility
        }
    }

    companion object {
        /**
         * Both getters read lateinit fields, so they throw if called before initParams has bound
         * the buttons.
         */
        @JvmStatic
        fun getMainButton(activity: DealDetailActivity): TextView = activity.btnMain

        @JvmStatic
        fun getDeleteButton(activity: DealDetailActivity): TextView = activity.btnDel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(getString(R.string.deal_detail))
        signId = intent.getStringExtra("signId")
        // Null and empty ids are handled the same way: the activity finishes and returns before
        // creating the loader or the repository.
        if (signId == null || "" == signId) {
            finish()
            return
        }
        val loading = ProgressDialogHelper(this)
        detailProxy = SignInfoLoader(object : SimpleCallback {
            override fun onFinish() {
                loading.dismissDialog()
            }

            override fun onStart() {
                loading.showDialog()
                // Both action buttons are hidden when the load starts, so no action is offered without
                // a loaded detail.
                btnDel.visibility = View.GONE
                btnMain.visibility = View.GONE
            }
        })
        // signId is a mutable property, so let takes a stable non-null copy. The repository is
        // created before loadSignInfo, so it exists by the time detailCallback runs.
        signId?.let {
            editProxy = SignRepository(this)
            detailProxy.loadSignInfo(it, detailCallback)
        }
        // Reached only after the id check passes, so an activity closed for a missing id registers
        // no receiver.
        registerLogoutReceiver()
    }
}
