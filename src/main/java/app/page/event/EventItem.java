/*
 * Holds one event entry as seven String fields and one int. Each can be read and written through
 * plain accessors or directly, because every field is public.
 */
package app.page.event;

public class EventItem {
    /**
     * The String fields start null and are stored unchanged. created_time is not trimmed, parsed
     * or checked for format.
     */
    public String created_time;
    public String details;
    public String event_id;
    public String last_name;
    public String name;
    public String sign_file_name;
    public String title;
    /**
     * to is the only int field, so it defaults to 0 rather than null when never set. An unset
     * value therefore cannot be told apart from an explicit 0.
     */
    public int to;

    public String getCreated_time() {
        return created_time;
    }

    public String getDetails() {
        return details;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getName() {
        return name;
    }

    public String getSign_file_name() {
        return sign_file_name;
    }

    public String getTitle() {
        return title;
    }

    public int getTo() {
        return to;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSign_file_name(String sign_file_name) {
        this.sign_file_name = sign_file_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTo(int to) {
        this.to = to;
    }
}
