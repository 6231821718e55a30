/*
 * Carries one fund item as an item_id string and two int amounts, money and give_money, which both
 * read 0 until set.
 */
package app.account.fund;

public class FundItem {
    public int give_money;
    public String item_id;
    public int money;

    public int getGive_money() {
        return give_money;
    }

    public String getItem_id() {
        return item_id;
    }

    public int getMoney() {
        return money;
    }

    public void setGive_money(int give_money) {
        this.give_money = give_money;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
