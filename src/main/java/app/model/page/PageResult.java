/*
 * Pairs a page number string with that page's list of strings.
 */
package app.model.page;

import java.util.List;

public class PageResult {
    public String page_number;
    /**
     * setPage_array keeps the caller's list reference, not a copy, so later edits to that list
     * show here; null until set.
     */
    public List<String> page_array;

    public String getPage_number() {
        return page_number;
    }

    public List<String> getPage_array() {
        return page_array;
    }

    public void setPage_number(String page_number) {
        this.page_number = page_number;
    }

    public void setPage_array(List<String> page_array) {
        this.page_array = page_array;
    }
}
