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
  
  /**
   * Both headers are created once per fragment and reused, so contains() in insertHeaders finds
   * these same instances and never adds a second copy.
   */
  public MessageFragment2()
  {
    TitleItem localTitleItem1 = new TitleItem();
    localTitleItem1.position = com.syvotra.android.unfraudable.R.layout.item_msg_title;
    localTitleItem1.text = "最新消息";
    this.latestHeader = localTitleItem1;
    TitleItem localTitleItem2 = new TitleItem();
    localTitleItem2.position = com.syvotra.android.unfraudable.R.layout.item_msg_title;
    localTitleItem2.text = "一周以前的消息";
    this.weekHeader = localTitleItem2;
  }
  
  // inserts the "latest" and "older than a week" headers in front of the first matching messages
  public static final void insertHeaders(MessageFragment2 paramMessageFragment2)
  {
    try
    {
      Context context = paramMessageFragment2.requireContext();
      MessageListAdapter localMessageListAdapter = ViewStateRegistry.getAdapter(context, "all-message");
      boolean hasLatest = localMessageListAdapter.containsItem(paramMessageFragment2.latestHeader);
      // Integer.MAX_VALUE marks a header that is already in the list, so it is not searched for.
      // -1 means it is still wanted.
      int weekIndex = -1;
      int latestIndex;
      if (hasLatest) {
        latestIndex = Integer.MAX_VALUE;
      } else {
        latestIndex = -1;
      }
      if (localMessageListAdapter.containsItem(paramMessageFragment2.weekHeader)) {
        weekIndex = Integer.MAX_VALUE;
      }
      int index = 0;
      // These record which headers were missing at the start. Only those may be inserted.
      boolean findLatest = latestIndex < 0;
      boolean findWeek = weekIndex < 0;
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      // The scan is skipped when both headers are already present.
      if (latestIndex <= 0 || weekIndex <= 0)
      {
        int lastIndex = localMessageListAdapter.getItemCount();
        if (lastIndex >= 0)
        {
          // The scan ends once both indexes are found, or at index == item count, where the item
          // is null. A header whose kind never matches stays at -1 and is not inserted.
          while (latestIndex < 0 || weekIndex < 0)
          {
            ListItem localListItem;
            if (index < localMessageListAdapter.getItemCount()) {
              localListItem = localMessageListAdapter.dataList.get(index);
            } else {
              localListItem = null;
            }
            if (!(localListItem instanceof MessageItem)) {
              localListItem = null;
            }
            MessageItem localMessageItem = (MessageItem)localListItem;
            if (localMessageItem != null)
            {
              // 604800000 ms is one week
              if (latestIndex < 0 && findLatest)
              {
                // Parsing uses the default time zone. A message created 3 days ago is 259200000 ms
                // old, which is under one week, so it starts the latest section.
                Date date = format.parse(localMessageItem.createdTime);
                long time = date.getTime();
                if (System.currentTimeMillis() - time < 604800000) {
                  latestIndex = index;
                }
              }
              if (weekIndex < 0 && findWeek)
              {
                Date date = format.parse(localMessageItem.createdTime);
                long time = date.getTime();
                if (System.currentTimeMillis() - time >= 604800000) {
                  weekIndex = index;
                }
              }
            }
            if (index == lastIndex) {
              break;
            }
            index++;
          }
        }
        // The week header is inserted first. When newer messages come before older ones, its index
        // is the larger, so this insert leaves latestIndex pointing at the right row.
        if (weekIndex >= 0 && findWeek)
        {
          // total grows by one per header, matching the row that is added.
          localMessageListAdapter.total++;
          localMessageListAdapter.addItem(weekIndex, paramMessageFragment2.weekHeader);
        }
        if (latestIndex >= 0 && findLatest)
        {
          localMessageListAdapter.total++;
          localMessageListAdapter.addItem(latestIndex, paramMessageFragment2.latestHeader);
        }
      }
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  @Override
  public void onItemClick(int paramInt, ListItem paramListItem)
  {
    MessageItem localMessageItem = (MessageItem)paramListItem;
    if (localMessageItem != null)
    {
      String str1 = localMessageItem.type;
      String str2 = localMessageItem.fromId;
      String title;
      // Title per message type: sign uses the item's own name; account, seal and pay use string
      // resources; any other type gets an empty title.
      if (TextUtils.equals("sign", str1))
      {
        title = localMessageItem.name;
      }
      else if (TextUtils.equals("account", localMessageItem.type))
      {
        title = getString(com.syvotra.android.unfraudable.R.string.msg_account);
      }
      else if (TextUtils.equals("seal", localMessageItem.type))
      {
        title = getString(com.syvotra.android.unfraudable.R.string.msg_seal);
      }
      else if (!TextUtils.equals("pay", localMessageItem.type))
      {
        TextUtils.equals("chain", localMessageItem.type);
        title = "";
      }
      else
      {
        title = getString(com.syvotra.android.unfraudable.R.string.msg_pay);
      }
      Intent intent = new Intent();
      intent.setClass(requireContext(), MessageTalkActivity.class);
      intent.putExtra("message_type", str1);
      intent.putExtra("title_name", title);
      intent.putExtra("msg_talk_id", str2);
      requireContext().startActivity(intent);
      String str3 = localMessageItem.type;
      // The thread is marked read only when it has unread messages.
      if ((str3 != null) && (localMessageItem.unreadCount > 0))
      {
        this.proxyMessage.markMessageRead(str3, str2, null);
      }
      Context context = requireContext();
      RecyclerView.Adapter localAdapter = ViewStateRegistry.getAdapter(context, "all-message");
      int unread = localMessageItem.unreadCount;
      // The unread count is broadcast before it is zeroed below, so listeners receive the amount
      // being cleared.
      Intent localIntent = new Intent("aciton-message-down");
      localIntent.putExtra("message-count", unread);
      LocalBroadcasts.send(localIntent);
      localMessageItem.unreadCount = 0;
      // Redraws the rows so the zeroed unread count shows.
      localAdapter.notifyDataSetChanged();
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
      final MessageListAdapter localMessageListAdapter = ViewStateRegistry.getAdapter(context, "all-message");
      int pageSize = localMessageListAdapter.pageSize;
      int i = 0;
      // the next page index follows from the items already loaded
      if (pageSize > 0) {
        i = localMessageListAdapter.getItemCount() / pageSize;
      }
      SignSearchRepo localSignSearchRepo = this.proxyManager;
      ListView localListView = new ListView()
      {
        @Override
        public void showList(int paramAnonymousInt1, int paramAnonymousInt2, List<? extends ListItem> paramAnonymousList)
        {
          localMessageListAdapter.total = paramAnonymousInt1;
          localMessageListAdapter.pageSize = paramAnonymousInt2;
          if ((paramAnonymousList != null) && (!paramAnonymousList.isEmpty()))
          {
            for (ListItem localListItem : paramAnonymousList)
            {
              localListItem.position = com.syvotra.android.unfraudable.R.layout.item_message_info;
            }
            localMessageListAdapter.appendItems(paramAnonymousList);
            // Headers are placed after the page is added, since insertHeaders scans the adapter's
            // rows.
            MessageFragment2.insertHeaders(MessageFragment2.this);
          }
          else
          {
            localMessageListAdapter.showNoData();
          }
          // Sums the unread counts of every message loaded so far, so the badge shows the total.
          // For example, unread counts of 2, 0 and 5 broadcast 7.
          int unread = 0;
          for (ListItem localListItem : localMessageListAdapter.dataList)
          {
            if ((localListItem instanceof MessageItem)) {
              unread += ((MessageItem)localListItem).unreadCount;
            }
          }
          Intent localIntent = new Intent("action-message-count");
          localIntent.putExtra("message-count", unread);
          LocalBroadcasts.send(localIntent);
        }
        
        @Override
        public void showMessage(String paramAnonymousString)
        {
          localMessageListAdapter.setLoadingVisible(false);
        }
        
        @Override
        public void hideLoading()
        {
          localMessageListAdapter.setLoadingVisible(true);
        }
      };
      localListView.hideLoading();
      RequestRunner localRequestRunner = localSignSearchRepo.signApi;
      // Only the page index is passed. 40 rows with pageSize 20 request page 2, and page 0 is
      // requested until a response has set pageSize.
      MessagePageLoader localMessagePageLoader2 = new MessagePageLoader(i, localListView);
      RequestBuilder localRequestBuilder = new RequestBuilder();
      localRequestBuilder.apiName = "/api/v1/miniProgram/message";
      localRequestBuilder.contentType = "application/json";
      localRequestBuilder.params = null;
      localRequestBuilder.uiOperator = localMessagePageLoader2;
      localRequestBuilder.responseClass = NoticeResponse.class;
      localRequestRunner.execute(localRequestBuilder);
    }
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    this.proxyManager = new SignSearchRepo();
    // The host activity must be an AppCompatActivity, or this cast throws.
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
    throw (T) thrown;
  }
}
