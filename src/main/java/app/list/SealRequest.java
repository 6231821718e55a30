/*
 * Sends an agree-or-refuse decision for a user seal. buildRequest turns the seal id and the agree
 * and once choices into parameters. parseResponse marks the response successful on code 200 and
 * keeps the deal result. handleResult then either updates the holder's actions with that result or
 * shows the message as a toast. parseResponse has to run before handleResult, because handleResult
 * reads the fields it stores.
 */
package app.list;

import api.core.ApiContract;
import app.http.HttpResponse;
import app.seal.permission.SealDealStatus;
import app.seal.permission.SealPermission;
import app.seal.permission.SealResponse;
import app.thread.TaskScheduler;
import app.util.AppUtils;

public final class SealRequest implements ApiContract {
    public int dealResultCode;
    public String dealResult;
    public final SealApplyHolder holder;
    public final int userSealId;
    public final boolean agree;
    public final boolean once;
    public SealRequest(SealApplyHolder holder, int userSealId, boolean agree, boolean once) {
        this.holder = holder;
        this.userSealId = userSealId;
        this.agree = agree;
        this.once = once;
    }
    @Override
    public SealPermission buildRequest() {
        SealPermission param = new SealPermission();
        param.setUser_seal_id(String.valueOf(userSealId));
        // agree maps to "1", otherwise "2". once true maps to "0", false (always) to "1".
        param.setAgree(agree ? "1" : "2");
        param.setType(once ? "0" : "1");
        return param;
    }
    @Override
    public void handleResult(boolean success, String message) {
        if(success) {
            holder.updateActions(true, dealResultCode, dealResult);
        } else {
            AppUtils.showToast(message, TaskScheduler.INSTANCE, 0, 1);
        }
    }
    @Override
    public void parseResponse(HttpResponse response, Object data) {
        SealResponse result = (SealResponse) data;
        response.success = 200 == result.getCode();
        response.message = result.getMsg();
        if(response.success) {
            SealDealStatus status = result.getData();
            String dealResult = status.getDeal_result();
            // A null deal result leaves dealResultCode at its previous value (0 if never set)
            // while dealResult becomes null. A non-numeric string throws NumberFormatException.
            if(null != dealResult) dealResultCode = Integer.parseInt(dealResult);
            this.dealResult = dealResult;
        }
    }
}
