/*
 * Plain row of the message thread list; every getter returns its field as parsed, with no
 * formatting or defaults.
 */
package app.page.notice;

/**
 * One message thread of /api/v1/miniProgram/message and its search.
 */
public class NoticeEntry {
    public int unReadNum;
    public String type;
    public String title;
    public String details;
    public String from_id;
    public String name;
    public String last_name;
    public String created_time;
    public String event_id;
    /**
     * num and unReadNum are two separate counts kept side by side, and nothing in this class
     * relates one to the other.
     */
    public int num;
    public String event;

    public int getUnReadNum() {
        return unReadNum;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public String getFrom_id() {
        return from_id;
    }

    public String getName() {
        return name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getEvent_id() {
        return event_id;
    }

    public int getNum() {
        return num;
    }

    public String getEvent() {
        return event;
    }
}
