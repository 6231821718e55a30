/*
 * Groups SignItem entries with SignCounts and PageInfo. This is the same layout SignRecordResult
 * uses with SignRecord and SignTally.
 */
package app.sign.status2;

import app.sign.PageInfo;
import java.util.List;

public class SignOverview {
    public List<SignItem> list;

    /**
     * All three references stay null until their setters run.
     */
    public SignCounts group_num;
    public PageInfo page;


    public List<SignItem> getList() {
        return list;
    }
    public void setList(List<SignItem> list) {
        this.list = list;
    }

    public SignCounts getGroup_num() {
        return group_num;
    }

    public void setGroup_num(SignCounts group_num) {
        this.group_num = group_num;
    }

    public PageInfo getPage() {
        return page;
    }
    public void setPage(PageInfo page) {
        this.page = page;
    }
}
