/*
 * Mutable aggregate for one contract record: scalar status and timing fields plus the sender (a
 * DealMember), the member list, the signing history and the certificate list. It ties the other
 * contract types together, so reading a full record means walking members, sign_history and
 * ca_list. All fields are public and the accessors pass values straight through; nothing here
 * validates, copies or derives any value.
 */
package app.sign.model.contract;

import java.util.List;

public class ContractDetail {
    public  String                    status_msg;
    /**
     * A primitive int, so an unset status reads as 0 and cannot be told apart from a real 0; the
     * same holds for sort, onchain and show_undo.
     */
    public  int                       status;
    public  String                    sign_state;
    /**
     * Kept as a String rather than a number, so callers compare it as text.
     */
    public  String                    finished;
    public  String                    title;
    public  String                    type;
    public  int                       sort;
    /**
     * The three time fields are raw strings; no format, and no ordering among the effect, expire
     * and remind times, is checked.
     */
    public  String                    effect_time;
    public  String                    expire_time;
    public  String                    remind_time;
    public  String                    hash_code;
    public  int                       onchain;
    /**
     * setSend_user stores this reference and getSend_user returns the same one, so changes made
     * through either are shared.
     */
    public  DealMember                send_user;
    /**
     * The three lists start null, not empty, so callers must check for null before iterating; the
     * setters store the given list reference without copying.
     */
    public  List<ContractMember>      members;
    public  List<HistoryRecord>       sign_history;
    public  List<CertificateInfo>     ca_list;
    public  String                    url;
    public  int                       show_undo;
    /**
     * Another String rather than a boolean, so its value is compared as text by whoever reads it.
     */
    public  String                    is_sender;

    public String getStatus_msg() {
        return status_msg;
    }

    public int getStatus() {
        return status;
    }

    public String getSign_state() {
        return sign_state;
    }

    public String getFinished() {
        return finished;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getSort() {
        return sort;
    }

    public String getEffect_time() {
        return effect_time;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getRemind_time() {
        return remind_time;
    }

    public String getHash_code() {
        return hash_code;
    }

    public int getOnchain() {
        return onchain;
    }

    public List<ContractMember> getMembers() {
        return members;
    }

    public List<HistoryRecord> getSign_history() {
        return sign_history;
    }

    public List<CertificateInfo> getCa_list() {
        return ca_list;
    }

    public String getUrl() {
        return url;
    }

    public int getShow_undo() {
        return show_undo;
    }

    public String getIs_sender() {
        return is_sender;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSign_state(String sign_state) {
        this.sign_state = sign_state;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setEffect_time(String effect_time) {
        this.effect_time = effect_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public void setRemind_time(String remind_time) {
        this.remind_time = remind_time;
    }

    public void setHash_code(String hash_code) {
        this.hash_code = hash_code;
    }

    public void setOnchain(int onchain) {
        this.onchain = onchain;
    }

    public void setMembers(List<ContractMember> members) {
        this.members = members;
    }

    public void setSign_history(List<HistoryRecord> sign_history) {
        this.sign_history = sign_history;
    }

    public void setCa_list(List<CertificateInfo> ca_list) {
        this.ca_list = ca_list;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setShow_undo(int show_undo) {
        this.show_undo = show_undo;
    }

    public void setIs_sender(String is_sender) {
        this.is_sender = is_sender;
    }

    public DealMember getSend_user() {
        return send_user;
    }

    public void setSend_user(DealMember send_user) {
        this.send_user = send_user;
    }

}
