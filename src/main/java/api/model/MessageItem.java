/*
 * List row for one notice thread. bind copies a NoticeEntry's type, title, details, sender id and
 * names, creation time, unread count and event id into the row.
 */
package api.model;

import android.text.TextUtils;
import app.page.notice.NoticeEntry;

public final class MessageItem extends ListItem {
    public String details;
    public String name;
    public String createdTime;
    public String eventId;
    public String fromId;
    public String title;
    public int unreadCount;
    public String type;
    public String lastName;

    public final void bind(NoticeEntry noticeEntry) {
        this.unreadCount = noticeEntry.getUnReadNum();
        this.type = noticeEntry.getType();
        this.title = noticeEntry.getTitle();
        this.details = noticeEntry.getDetails();
        this.fromId = noticeEntry.getFrom_id();
        this.name = noticeEntry.getName();
        this.lastName = noticeEntry.getLast_name();
        this.createdTime = noticeEntry.getCreated_time();
        this.eventId = noticeEntry.getEvent_id();
        if (noticeEntry.getNum() != 0) {
            this.unreadCount = noticeEntry.getUnReadNum();
        }
        // TextUtils.isEmpty treats null and "" alike. When event_id is empty and event is not, the
        // row uses event as its event id.
        if (TextUtils.isEmpty(this.eventId) && !TextUtils.isEmpty(noticeEntry.getEvent())) {
            this.eventId = noticeEntry.getEvent();
        }
    }
}
