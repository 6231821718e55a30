/*
 * The action buttons reach the deal detail screen through this interface. They read the deal's id,
 * title, key and roles, send requests through getSignRepo, and call setActionsVisible and reload
 * around each request.
 */
package app.deal.manage;

import androidx.appcompat.app.AppCompatActivity;

import api.biz.SignInfoLoader;

/**
 * The deal shown on the detail screen, as the action handlers see it.
 */
public interface DealView {
    boolean isSender();

    boolean isCompany();

    AppCompatActivity getActivity();

    String getSignId();

    SignInfoLoader getSignRepo();

    /** Loads the deal again, which lays the action buttons out anew. */
    void reload();

    String getTitle();

    String getKeyName();

    /** false hides both action buttons while a request runs; true shows them as they were. */
    void setActionsVisible(boolean visible);
}
