/*
 * Pairs a list of AccountRecord entries with the PageInfo counters for that page; setList keeps
 * the given list reference, so later changes to that list show here.
 */
package app.model.account.record;

import app.account.page.PageInfo;
import java.util.List;

public class AccountRecordPage {
    public List<AccountRecord> list;
    public PageInfo page;

    public List<AccountRecord> getList() {
        return list;
    }

    public PageInfo getPage() {
        return page;
    }

    public void setList(List<AccountRecord> list) {
        this.list = list;
    }

    public void setPage(PageInfo page) {
        this.page = page;
    }
}
