/*
 * Bundles the paging inputs contd, page_number and keyname as strings with plain accessors.
 * page_number is text, not an int, so callers parse or build it themselves, and any field left
 * unset stays null.
 */
package app.model.page;

public class PageQuery {
    public String contd;
    public String page_number;
    public String keyname;

    public String getContd() {
        return contd;
    }

    public String getPage_number() {
        return page_number;
    }

    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String keyname) {
        this.keyname = keyname;
    }

    public void setContd(String contd) {
        this.contd = contd;
    }

    public void setPage_number(String page_number) {
        this.page_number = page_number;
    }
}
