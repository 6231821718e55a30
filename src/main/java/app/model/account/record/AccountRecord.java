/*
 * Describes one account entry with seven public fields. balance, money and created_time are kept
 * as strings, so any arithmetic or date handling happens outside this class, while account_type
 * and type are ints.
 */
package app.model.account.record;

public class AccountRecord {
    /**
     * account_type and type are separate int fields with their own accessors; setting one leaves
     * the other unchanged, and both read 0 until set.
     */
    public int account_type;
    public String balance;
    public String created_time;
    public String money;
    public String sign_id;
    public String title;
    public int type;

    public int getAccount_type() {
        return account_type;
    }

    public String getBalance() {
        return balance;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getMoney() {
        return money;
    }

    public String getSign_id() {
        return sign_id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAccount_type(int account_type) {
        this.account_type = account_type;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setSign_id(String sign_id) {
        this.sign_id = sign_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
