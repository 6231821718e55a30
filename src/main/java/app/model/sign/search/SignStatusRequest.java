/*
 * Plain request body; the setters store status, limit, page and key as strings, so numbers must be
 * turned into text before they are set.
 */
package app.model.sign.search;

/**
 * Body of /api/v1/miniProgram/searchSign; all values are sent as text.
 */
public class SignStatusRequest {
    public String status;
    public String limit;
    public String page;
    public String key;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
