/*
 * Bundles a list of SignResultItem entries with an int admin value and a PagingInfo page object.
 */
package app.sign.result;

import app.page.PagingInfo;
import java.util.List;

public class SignResultPage {
    public int admin;
    public List<SignResultItem> list;
    /**
     * The page field is typed PagingInfo from app.page, a different type from the PageInfo held by
     * AccountRecordPage.
     */
    public PagingInfo page;

    public int getAdmin() {
        return admin;
    }

    public List<SignResultItem> getList() {
        return list;
    }

    public PagingInfo getPage() {
        return page;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    public void setList(List<SignResultItem> list) {
        this.list = list;
    }

    public void setPage(PagingInfo page) {
        this.page = page;
    }
}
