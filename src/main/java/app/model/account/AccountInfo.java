/*
 * Holds one account's profile, balance and status values as public mutable fields, each also
 * reachable through a plain getter and setter that read or write the field with no checks or
 * conversion. Every value except to_manage is kept as a String, including amounts and counts, so
 * callers must parse them and get null for any field never set. The class keeps no rules between
 * fields, and since the fields are public, direct assignment and the accessors change the same
 * state.
 */
package app.model.account;

public class AccountInfo {
    public String signature;
    public String company_name;
    public String notify_num;
    /**
     * Kept as text, not a number; getBalance returns it unparsed, so a null or non-numeric value
     * reaches the caller unchanged.
     */
    public String balance;
    public String phone;
    public String user_name;
    public String wait_sign_num;
    /** The user's deals, sent or received. */
    public String sign_num;
    /**
     * money, com_money, give_money and com_give_money are separate strings, and nothing here keeps
     * them consistent with balance or com_balance.
     */
    public String money;
    public String com_money;
    public String email;
    public String com_give_money;
    public String give_money;
    public String com_balance;
    public String company_state;
    public String validate;
    public String company_validate;
    /**
     * The only primitive field: it reads false rather than null when never set, and its getter
     * takes the is-prefixed form isTo_manage.
     */
    public boolean to_manage;
    /**
     * Despite the is_ prefix this is a String, not a boolean, so a check must compare text; unset
     * it is null.
     */
    public String is_idCardVerified;

    public String getBalance() {
        return balance;
    }

    public String getCom_balance() {
        return com_balance;
    }

    public String getCom_give_money() {
        return com_give_money;
    }

    public String getCom_money() {
        return com_money;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_state() {
        return company_state;
    }

    public String getCompany_validate() {
        return company_validate;
    }

    public String getEmail() {
        return email;
    }

    public String getGive_money() {
        return give_money;
    }

    public String getIs_idCardVerified() {
        return is_idCardVerified;
    }

    public String getMoney() {
        return money;
    }

    public String getNotify_num() {
        return notify_num;
    }

    public String getPhone() {
        return phone;
    }

    public String getSignature() {
        return signature;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getValidate() {
        return validate;
    }

    public String getWait_sign_num() {
        return wait_sign_num;
    }

    public String getSign_num() {
        return sign_num;
    }

    public boolean isTo_manage() {
        return to_manage;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCom_balance(String com_balance) {
        this.com_balance = com_balance;
    }

    public void setCom_give_money(String com_give_money) {
        this.com_give_money = com_give_money;
    }

    public void setCom_money(String com_money) {
        this.com_money = com_money;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCompany_state(String company_state) {
        this.company_state = company_state;
    }

    public void setCompany_validate(String company_validate) {
        this.company_validate = company_validate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGive_money(String give_money) {
        this.give_money = give_money;
    }

    public void setIs_idCardVerified(String is_idCardVerified) {
        this.is_idCardVerified = is_idCardVerified;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNotify_num(String notify_num) {
        this.notify_num = notify_num;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTo_manage(boolean to_manage) {
        this.to_manage = to_manage;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public void setWait_sign_num(String wait_sign_num) {
        this.wait_sign_num = wait_sign_num;
    }
}
