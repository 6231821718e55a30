/*
 * Callbacks fired when the add or send action row is clicked.
 */
package app.deal.contacts;

public interface ContactActionListener {
    void onAdd();

    void onSend();
}
