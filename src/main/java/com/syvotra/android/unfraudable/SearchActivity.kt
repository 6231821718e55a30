/*
 * Lets a signed-in user search either deals or messages, chosen by the search_type extra, and
 * shows paged results in a RecyclerView through a MessageListAdapter. A submit tap or the keyboard
 * search action clears the list and calls the companion doSearch, and scrolling near the end calls
 * it again for the next page, with the page number derived from how many items the adapter already
 * holds. The searching flag and a one-second gap between submits are checked before each request.
 * doSearch is static and reads the activity's input, adapter and searchType, so onCreate must have
 * set the adapter and repository first. Tapping a result opens the message conversation or the
 * deal detail screen.
 */
package com.syvotra.android.unfraudable

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity
import app.list.ItemListener
import app.list.MessageListAdapter
import api.biz.MessagePageLoader
import api.biz.MessageReadRequest
import api.biz.SignSearchRepo
import api.core.RequestBuilder
import api.model.ListItem
import api.model.MessageItem
import api.model.SignItem
import api.model.TitleItem
import app.user.session.UserManager
import app.page.notice.NoticeResponse
import app.seal.MessageSearchCallback
import app.seal.SearchResultCallback

class SearchActivity : BaseActivity() {
    lateinit var input: EditText;
    lateinit var submit: View;
    lateinit var recyclerView: RecyclerView;
    /**
     * Created in onCreate; doSearch uses its searchSigns and its signApi.
     */
    lateinit var manageBizProxy: SignSearchRepo;
    /**
     * Created on the first message-result click and reused for later clicks.
     */
    var messageHelper: MessageReadRequest? = null
    /**
     * Also holds total and pageSize, which doSearch reads to decide whether to search and which
     * page to ask for.
     */
    lateinit var adapter: MessageListAdapter;

    /**
     * Set from the search_type extra. deal_type and message_type pick the search; any other
     * non-empty value gets the message hint, but then doSearch sends no request and taps on
     * results do nothing.
     */
    var searchType: String? = null;

    @JvmField
    var searching: Boolean = false;
    /**
     * Time of the last accepted submit in milliseconds; it starts at 0, so the first submit always
     * passes the one-second check.
     */
    var lastSubmitTime : Long = 0;

    lateinit var latestTitle: TitleItem;
    lateinit var earlierTitle: TitleItem;

    init {
        latestTitle = TitleItem();
        latestTitle.layoutId = R.layout.item_msg_title;
        latestTitle.text = "最新消息";
        earlierTitle = TitleItem();
        earlierTitle.layoutId = R.layout.item_msg_title;
        earlierTitle.text = "一周以前的消息";
    }

    override fun initParams() {
        setContentView(R.layout.activity_search);
        // !! throws at once if the layout lacks any of these views.
        input = findViewById<EditText>(R.id.search_input)!!;
        submit = findViewById<View>(R.id.search_submit)!!;
        recyclerView = findViewById<RecyclerView>(R.id.search_result)!!;

        submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if(searching) {
                    return
                }
                // A tap 600 ms after the last accepted submit is dropped, and a tap 1500 ms after
                // it starts a new search.
                val now = System.currentTimeMillis();
                if(now - lastSubmitTime > 1000) {
                    // Clearing first makes itemCount 0, so doSearch asks for page 0. The -1 total
                    // skips its showNoData branch.
                    adapter.clearItems();
                    adapter.total = -1;
                    doSearch(this@SearchActivity);
                    // The time is taken after doSearch returns, so the gap counts from the end of
                    // that call.
                    lastSubmitTime = System.currentTimeMillis();
                }

            }
        })

        input.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The search key is consumed even when the one-second check drops it; while
                // searching it returns false, leaving the action unhandled.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if(searching) {
                        return false
                    }
                    val now = System.currentTimeMillis();
                    if(now - lastSubmitTime > 1000) {
                        adapter.clearItems();
                        adapter.total = -1;
                        doSearch(this@SearchActivity);
                        lastSubmitTime = System.currentTimeMillis();
                    }
                    return true
                } else {
                    return false
                }
            }
        })
    }

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);

        manageBizProxy = SignSearchRepo();

        searchType = intent.getStringExtra("search_type");
        // Finishes when the extra is missing or empty or no user is logged in; the adapter and the
        // list are then never set up.
        if(TextUtils.isEmpty(searchType) || !UserManager.instance.isLoggedIn) {
            finish();
            return
        }

        if ("deal_type" == searchType) {
            input.setHint(R.string.deal_search_hint);
        } else {
            input.setHint(R.string.message_search_hint);
        }

        var manager: LinearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        adapter = MessageListAdapter(this);
        adapter.itemListener = object: ItemListener {
            override fun onItemClick(position: Int, listItem: ListItem?) {
                var isMessageType  = "message_type" == searchType;
                if(isMessageType) {
                    var msg: MessageItem? = listItem as MessageItem?;
                    val msgType = msg?.type;
                    val talkId = msg?.fromId;
                    var msgTitle: String? = null;
                    // The talk title comes from the message for sign, from a string resource for
                    // account, seal and pay, and stays null for chain or any other type.
                    if ("sign" == msgType) {
                        msgTitle = msg?.title
                    } else if ("account" == msgType) {
                        msgTitle = getString(R.string.msg_account);
                    } else if ("seal" == msgType) {
                        msgTitle = getString(R.string.msg_seal);
                    } else if ("pay" == msgType) {
                        msgTitle = getString(R.string.msg_pay)
                    } else if ("chain" == msgType) {
                        // chain messages have no title
                    }
                    // The conversation screen gets the type, title and sender id, each null if the
                    // item is null.
                    var intent: Intent = Intent();
                    intent.setClass(this@SearchActivity, MessageTalkActivity::class.java);
                    intent.putExtra("message_type", msgType);
                    intent.putExtra("title_name", msgTitle);
                    intent.putExtra("msg_talk_id", talkId);
                    startActivity(intent);
                    // After the screen is opened, the row's unread count is zeroed and redrawn at
                    // once, then the read mark is sent; a message with no type skips both.
                    if (msg != null) {
                        val type = msg.type
                        if (type != null) {
                            msg.unreadCount = 0;
                            adapter.notifyDataSetChanged()

                            if(messageHelper == null) {
                                messageHelper = MessageReadRequest(this@SearchActivity);
                            }
                            messageHelper?.markMessageRead(type, talkId, null);
                        }
                    }
                } else if ("deal_type" == searchType) {
                    // A null item still opens the detail screen, with a null signId extra.
                    var item = listItem as SignItem?;
                    var intent: Intent = Intent();
                    intent.setClass(this@SearchActivity,DealDetailActivity::class.java);
                    intent.putExtra("signId", item?.signId)
                    startActivity(intent);
                }

            }

            override fun onItemLongClick(position: Int, listItem: ListItem?): Boolean {
                // Long presses are left unhandled.
                return false;
            }
        }

        recyclerView.layoutManager = manager;
        recyclerView.adapter = adapter;
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Runs when scrolling goes idle or is being dragged, and skips the settling state
                // and any state while a search is still running, so a page is asked for once.
                if (RecyclerView.SCROLL_STATE_SETTLING != newState && !searching) {
                    // With 10 items, this loads more once the last visible position is above 8.
                    if (manager.findLastVisibleItemPosition() > (adapter.itemCount - 2)) {
                        // On an empty list the last visible position is RecyclerView.NO_POSITION,
                        // -1, which is above -2, so an idle scroll still calls doSearch; with
                        // empty input that call does nothing.
                        doSearch(this@SearchActivity);
                    }
                }
            }
        })

        registerLogoutReceiver();
    }

    companion object {
        @JvmStatic
        fun getAdapter(activity: SearchActivity): MessageListAdapter = activity.adapter

        /**
         * Acts only when the input has text and the adapter's total does not show all results as
         * loaded, then hides the keyboard and sends the deal or message request for the next page.
         * With empty input nothing happens, not even the no-data state.
         */
        fun doSearch(activity: SearchActivity) {
            var hasContent = true;
            if (activity.input.getText().length == 0) {
                hasContent = false;
            }

            if (hasContent) {
                var total = activity.adapter.total;
                // A total from 0 to itemCount inclusive shows the no-data state instead of
                // searching. Submits reset the total to -1 to avoid this.
                if (total >= 0 && total <= activity.adapter.itemCount) {
                    // Example: a total of 25 with 25 items shown gives the no-data state, while a
                    // total of 30 with 25 items searches on.
                    activity.adapter.showNoData();
                    hasContent = false;
                }
            }

            if (hasContent) {
                // hide the keyboard before searching
                val inputView: View = activity.input
                // The service is looked up from the input's own context; the keyboard is requested
                // for the input and then hidden from its window.
                val inputManager = inputView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(inputView, InputMethodManager.SHOW_FORCED)
                inputManager.hideSoftInputFromWindow(inputView.windowToken, 0)

                if ("deal_type" == activity.searchType) {
                    var limit = activity.adapter.pageSize;
                    var pageNumber = 0;
                    var pageSize = 10;
                    // The page number comes from integer division by limit: with limit 10 and 25
                    // items, page 2 of size 10 is requested. A limit of 0 or less gives page 0 of
                    // size 10.
                    if (limit > 0) {
                        pageSize = limit;
                        pageNumber = activity.adapter.itemCount / limit;
                    }
                    // Passes all as the first argument, then the page size and number, the typed
                    // text, and a callback bound to this activity.
                    activity.manageBizProxy.searchSigns("all",pageSize, pageNumber,
                        activity.input.getText().toString(), SearchResultCallback(activity));
                } else if ("message_type" == activity.searchType) {
                    // Only a page number is worked out for messages: with limit 20 and 40 items it
                    // is page 2, and a limit of 0 or less gives page 0.
                    var limit = activity.adapter.pageSize;
                    var pageNumber = 0;
                    if (limit > 0) {
                        pageNumber = activity.adapter.itemCount / limit;
                    }
                    val keyword = activity.input.getText().toString()
                    val callback = MessageSearchCallback(activity)
                    // showLoading shows the loading row and marks the search running before the request is
                    // built and sent.
                    callback.showLoading()
                    // The loader carries the page, keyword and callback, and the builder is given
                    // it as its UI operator.
                    var msgLoader = MessagePageLoader(pageNumber, keyword, callback);
                    val builder = RequestBuilder()
                    builder.setApiName("/api/v1/miniProgram/message/search")
                        .setContentType("application/json")
                        .setParams(null)
                        .setUiOperator(msgLoader)
                    // Builder params are set to null and the response is parsed as NoticeResponse;
                    // the page and keyword are given only to the loader.
                    builder.responseClass = NoticeResponse::class.java
                    // signApi must be non-null here, because !! throws
                    // NullPointerException otherwise.
                    activity.manageBizProxy.signApi!!.sendRequest(builder);
                }
            }
        }
    }
}
