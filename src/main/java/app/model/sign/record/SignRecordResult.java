/*
 * Groups a list of SignRecord entries with a SignTally and a PageInfo. PageInfo is the same paging
 * type that SignOverview uses.
 */
package app.model.sign.record;

import app.sign.PageInfo;
import java.util.List;

public class SignRecordResult {
    public List<SignRecord> list;

    /**
     * All three fields start null, so callers must check them before reading counts or paging
     * data.
     */
    public SignTally group_num;
    public PageInfo page;


    public List<SignRecord> getList() {
        return list;
    }
    public void setList(List<SignRecord> list) {
        this.list = list;
    }

    public SignTally getGroup_num() {
        return group_num;
    }

    public void setGroup_num(SignTally group_num) {
        this.group_num = group_num;
    }

    public PageInfo getPage() {
        return page;
    }
    public void setPage(PageInfo page) {
        this.page = page;
    }
}
