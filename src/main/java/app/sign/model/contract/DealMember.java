/*
 * Four public string fields, created_time among them, with no methods.
 */
package app.sign.model.contract;

/**
 * The sender of a deal.
 */
public class DealMember {
    public String name;
    public String last_name;
    public String account;
    public String created_time;
}
