/*
 * An inbox list that pages messages from "/api/v1/miniProgram/message" into the shared adapter
 * kept under "all-message". After each non-empty page is appended, insertHeaders places a "latest"
 * title row before the first message under a week old and a "week ago" row before the first older
 * one, then the unread count summed over all rows is broadcast. Tapping a message opens
 * MessageTalkActivity titled by message type, calls markMessageRead when it has unread entries,
 * broadcasts its unread count on a separate action and clears it locally. The two title rows are
 * built once per fragment and reused across pages.
 */
package app.deal.fragment;

import api.biz.MessagePageLoader;
import api.biz.MessageReadRequest;
import api.biz.SignSearchRepo;
import api.core.RequestBuilder;
import api.core.RequestRunner;
import api.model.ListItem;
import api.model.MessageItem;
import api.model.TitleItem;
import app.list.MessageListAdapter;
import app.list.ViewStateRegistry;
import app.view.callback.ListView;
import broadcast.LocalBroadcasts;
import app.page.notice.NoticeResponse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotra.android.unfraudable.MessageTalkActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageFragment2
  extends BaseListFragment
{
  public SignSearchRepo proxyManager;
  public MessageReadRequest proxyMessage;
  public TitleItem latestHeader;
  public TitleItem weekHeader;
  
  public MessageFragment2()
  {
    // insertHeaders passes these same objects to containsItem and addItem, so they are built only
    // once per fragment.
    TitleItem latest = new TitleItem();
    latest.layoutId = com.syvotra.android.unfraudable.R.layout.item_msg_title;
    latest.text = "最新消息";
    this.latestHeader = latest;
    TitleItem week = new TitleItem();
    week.layoutId = com.syvotra.android.unfraudable.R.layout.item_msg_title;
    week.text = "一周以前的消息";
    this.weekHeader = week;
  }
  
  // inserts the "latest" and "older than a week" headers in front of the first matching messages
  public static final void insertHeaders(MessageFragment2 fragment)
  {
    try
    {
      Context context = fragment.requireContext();
      MessageListAdapter adapter = ViewStateRegistry.getAdapter(context, "all-message");
      boolean hasLatest = adapter.containsItem(fragment.latestHeader);
      int weekIndex = -1;
      int latestIndex;
      // A header already present gets Integer.MAX_VALUE, so it is neither searched for nor
      // inserted; -1 means it is still to be found.
      if (hasLatest) {
        latestIndex = Integer.MAX_VALUE;
      } else {
        latestIndex = -1;
      }
      if (adapter.containsItem(fragment.weekHeader)) {
        weekIndex = Integer.MAX_VALUE;
      }
      int index = 0;
      boolean findLatest = latestIndex < 0;
      boolean findWeek = weekIndex < 0;
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      // Only when both headers exist are both indexes MAX_VALUE, and the scan is skipped.
      if (latestIndex <= 0 || weekIndex <= 0)
      {
        int itemCount = adapter.getItemCount();
        if (itemCount >= 0)
        {
          // Walks rows in order until both positions are found or the end is reached; at index ==
          // itemCount the item is null, so the loop stops there without reading past the list.
          while (latestIndex < 0 || weekIndex < 0)
          {
            ListItem item;
            if (index < adapter.getItemCount()) {
              item = adapter.dataList.get(index);
            } else {
              item = null;
            }
            if (!(item instanceof MessageItem)) {
              item = null;
            }
            MessageItem message = (MessageItem)item;
            if (message != null)
            {
              // WEEK_IN_MILLIS is 604800000 ms, one week
              if (latestIndex < 0 && findLatest)
              {
                // createdTime is parsed in the default time zone; a string not matching the
                // pattern throws ParseException, which leaves this method through rethrow.
                Date date = format.parse(message.createdTime);
                long time = date.getTime();
                // The first message under one week old wins, since latestIndex is no longer
                // negative after it.
                if (System.currentTimeMillis() - time < DateUtils.WEEK_IN_MILLIS) {
                  latestIndex = index;
                }
              }
              if (weekIndex < 0 && findWeek)
              {
                Date date = format.parse(message.createdTime);
                long time = date.getTime();
                if (System.currentTimeMillis() - time >= DateUtils.WEEK_IN_MILLIS) {
                  weekIndex = index;
                }
              }
            }
            if (index == itemCount) {
              break;
            }
            index++;
          }
        }
        // The week header goes in first so that, when the latest index is smaller, it stays valid:
        // for messages 0 to 4 with 3 the first older one, the week header lands at 3, then the
        // latest header at 0, leaving the week header at 4 just before that message.
        if (weekIndex >= 0 && findWeek)
        {
          // total grows by one per header, matching the row that is added.
          adapter.total++;
          adapter.addItem(weekIndex, fragment.weekHeader);
        }
        if (latestIndex >= 0 && findLatest)
        {
          adapter.total++;
          adapter.addItem(latestIndex, fragment.latestHeader);
        }
      }
    }
    catch (Throwable throwable)
    {
      // Any failure, including a parse error, is thrown on unchanged rather than wrapped.
      throw rethrow(throwable);
    }
  }
  
  @Override
  public void onItemClick(int position, ListItem listItem)
  {
    MessageItem message = (MessageItem)listItem;
    if (message != null)
    {
      String type = message.type;
      String fromId = message.fromId;
      String title;
      // "sign" uses the message's name, "account", "seal" and "pay" use string resources, and any
      // other or null type gives an empty title.
      if (TextUtils.equals("sign", type))
      {
        title = message.name;
      }
      else if (TextUtils.equals("account", message.type))
      {
        title = getString(com.syvotra.android.unfraudable.R.string.msg_account);
      }
      else if (TextUtils.equals("seal", message.type))
      {
        title = getString(com.syvotra.android.unfraudable.R.string.msg_seal);
      }
      else if (!TextUtils.equals("pay", message.type))
      {
        title = "";
      }
      else
      {
        title = getString(com.syvotra.android.unfraudable.R.string.msg_pay);
      }
      Intent intent = new Intent();
      intent.setClass(requireContext(), MessageTalkActivity.class);
      intent.putExtra("message_type", type);
      intent.putExtra("title_name", title);
      intent.putExtra("msg_talk_id", fromId);
      requireContext().startActivity(intent);
      // The read request is made only for a non-null type with unread entries.
      if ((type != null) && (message.unreadCount > 0))
      {
        this.proxyMessage.markMessageRead(type, fromId, null);
      }
      Context context = requireContext();
      RecyclerView.Adapter inboxAdapter = ViewStateRegistry.getAdapter(context, "all-message");
      // Read before it is zeroed, so the broadcast carries the old value even when it is 0: a
      // message with 4 unread sends 4 and then shows 0.
      int unread = message.unreadCount;
      Intent countIntent = new Intent("aciton-message-down");
      countIntent.putExtra("message-count", unread);
      LocalBroadcasts.send(countIntent);
      message.unreadCount = 0;
      inboxAdapter.notifyDataSetChanged();
    }
  }
  
  @Override
  public void clearList() {}
  
  @Override
  public String getCacheKey()
  {
    return "all-message";
  }
  
  @Override
  public void loadData()
  {
    if (canLoadMore())
    {
      Context context = requireContext();
      final MessageListAdapter adapter = ViewStateRegistry.getAdapter(context, "all-message");
      int pageSize = adapter.pageSize;
      int page = 0;
      // the next page index follows from the items already loaded
      if (pageSize > 0) {
        // Integer division gives the page index: 30 rows with a page size of 10 request page 3;
        // before any page size is known, page 0 is requested.
        page = adapter.getItemCount() / pageSize;
      }
      ListView callback = new ListView()
      {
        @Override
        public void showList(int total, int limit, List<? extends ListItem> items)
        {
          adapter.total = total;
          adapter.pageSize = limit;
          if ((items != null) && (!items.isEmpty()))
          {
            for (ListItem item : items)
            {
              // Layouts are set before appending, and headers are placed again after each page,
              // since a later page can hold the first message older than a week.
              item.layoutId = com.syvotra.android.unfraudable.R.layout.item_message_info;
            }
            adapter.appendItems(items);
            MessageFragment2.insertHeaders(MessageFragment2.this);
          }
          else
          {
            // Both a null and an empty page show the no-data state, and the unread total is still
            // broadcast.
            adapter.showNoData();
          }
          // Sums the unread counts of every message loaded so far, so the badge shows the total.
          // For example, unread counts of 2, 0 and 5 broadcast 7.
          int unread = 0;
          for (ListItem item : adapter.dataList)
          {
            if ((item instanceof MessageItem)) {
              unread += ((MessageItem)item).unreadCount;
            }
          }
          Intent countIntent = new Intent("action-message-count");
          countIntent.putExtra("message-count", unread);
          LocalBroadcasts.send(countIntent);
        }
        
        @Override
        public void showMessage(String message)
        {
          // A message from the loader only hides the loading row; its text is not shown.
          adapter.setLoadingVisible(false);
        }
        
        @Override
        public void showLoading()
        {
          adapter.setLoadingVisible(true);
        }
      };
      callback.showLoading();
      RequestRunner runner = this.proxyManager.signApi;
      MessagePageLoader loader = new MessagePageLoader(page, callback);
      RequestBuilder builder = new RequestBuilder();
      builder.apiName = "/api/v1/miniProgram/message";
      builder.contentType = "application/json";
      builder.params = null;
      builder.uiOperator = loader;
      builder.responseClass = NoticeResponse.class;
      runner.execute(builder);
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.proxyManager = new SignSearchRepo();
    // The hosting activity must be an AppCompatActivity or this cast throws.
    this.proxyMessage = new MessageReadRequest((AppCompatActivity)requireActivity());
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
  }
  
  // rethrows checked exceptions (such as from date parsing) without declaring them
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The cast to T is erased, so the original throwable is thrown unchanged with no checked
    // exception declared; the RuntimeException return type only lets callers write throw
    // rethrow(...).
    throw (T) thrown;
  }
}
