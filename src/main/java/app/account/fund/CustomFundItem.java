/*
 * Plain holder of one tier's bounds and bonus, filled from the reply.
 */
package app.account.fund;

/**
 * A custom top-up tier: any amount from min to max earns give_money.
 */
public class CustomFundItem {
    public int min;
    public int max;
    public String give_money;
}
