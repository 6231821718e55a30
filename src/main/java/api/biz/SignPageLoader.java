/*
 * Loads one page of signing records for a paged list view. buildRequest sends the page size and
 * index, and parseResponse turns the server reply into SignItem rows with display labels for each
 * status. It also reads the page total, the page size and the group counts. handleResult then
 * hands those fields to the callback, or only hides the loading state on failure. The three
 * methods share results through the items, total, pageSize and groupCounts fields.
 */
package api.biz;

import api.core.ApiContract;
import api.model.ListItem;
import api.model.SignItem;
import app.http.HttpResponse;
import app.sign.PageInfo;
import app.model.sign.record.SignPaging;
import app.model.sign.record.SignRecord;
import app.data.sign.record.SignRecordResponse;
import app.model.sign.record.SignTally;
import app.view.callback.PagedListView;
import java.util.ArrayList;

public final class SignPageLoader implements ApiContract {

    public final SignSearchRepo owner;
    public final int pageLimit;
    public final int pageIndex;
    public final PagedListView callback;
    /**
     * Replaced by a new list on each successful parse, so rows from an earlier response are not
     * kept.
     */
    public ArrayList<ListItem> items;
    public int total;
    public int pageSize;
    /**
     * Stays null until a response succeeds.
     */
    public SignSearchRepo.DealCounts groupCounts;

    public SignPageLoader(SignSearchRepo owner, int pageLimit, int pageIndex, PagedListView callback) {
        this.owner = owner;
        this.pageLimit = pageLimit;
        this.pageIndex = pageIndex;
        this.callback = callback;
        this.items = new ArrayList<>();
    }

    @Override
    public Object buildRequest() {
        SignPaging paging = new SignPaging();
        paging.setLimit(pageLimit);
        // The request's page index is one more than pageIndex: pageIndex 0 sends page_index 1, and
        // pageIndex 2 sends 3.
        paging.setPage_index(pageIndex + 1);
        return paging;
    }

    @Override
    public void parseResponse(HttpResponse httpResponse, Object result) {
        SignRecordResponse signRecordResponse = (SignRecordResponse) result;
        // Only a response code of exactly 200 counts as success. The message is copied either way,
        // so a failure still carries the server's text.
        httpResponse.success = signRecordResponse.getCode() == 200;
        httpResponse.message = signRecordResponse.getMsg();
        if (httpResponse.success) {
            this.items = new ArrayList<>();
            for (SignRecord record : signRecordResponse.getData().getList()) {
                SignItem signItem = new SignItem();
                signItem.signId = record.getSign_id();
                signItem.title = record.getTitle();
                signItem.name = record.getName();
                String status = record.getStatus();
                // A status that is not a decimal integer makes parseInt throw
                // NumberFormatException, which stops parsing of the whole response.
                int statusCode = Integer.parseInt(status);
                String statusText;
                // Codes 1 to 4, 7 to 10 and 12 get a label. Any other code, such as 5 or 11,
                // leaves the item's status null.
                switch (statusCode) {
                    case 1:
                        statusText = "待我签";
                        break;
                    case 2:
                        statusText = "待他人签";
                        break;
                    case 3:
                        statusText = "待确认";
                        break;
                    case 4:
                        statusText = "已完成";
                        break;
                    case 7:
                        statusText = "签署已截止";
                        break;
                    case 8:
                        statusText = "合同到期";
                        break;
                    case 9:
                        statusText = "已撤回";
                        break;
                    case 10:
                        statusText = "已拒签";
                        break;
                    case 12:
                        statusText = "未发送";
                        break;
                    default:
                        statusText = null;
                        break;
                }
                signItem.status = statusText;
                signItem.createdTime = record.getCreated_time();
                if (this.items != null) {
                    this.items.add(signItem);
                }
            }
            // total is the count of all records, and pageSize is the limit the page was cut with.
            // The view needs both to know whether more pages follow.
            PageInfo page = signRecordResponse.getData().getPage();
            this.total = page.getTotal();
            this.pageSize = page.getLimit();
            // DealCounts is an inner class of SignSearchRepo, so it has to be created through the
            // owner instance.
            SignSearchRepo.DealCounts counts = this.owner.new DealCounts();
            this.groupCounts = counts;
            // The group counts: expireCount gets expire_sign, confirmCount gets wait_success,
            // otherCount gets wait_other_sign and meCount gets wait_me_sign.
            SignTally tally = signRecordResponse.getData().getGroup_num();
            counts.expireCount = tally.getExpire_sign();
            counts.confirmCount = tally.getWait_success();
            counts.otherCount = tally.getWait_other_sign();
            counts.meCount = tally.getWait_me_sign();
        }
    }

    @Override
    public void handleResult(boolean success, String message) {
        if (success) {
            // Reads the fields that parseResponse filled. If no parse succeeded, it passes the
            // empty list, zero total and size, and null counts.
            this.callback.showPage(this.total, this.pageSize, this.items, this.groupCounts);
        } else {
            this.callback.hideLoading();
        }
    }
}
