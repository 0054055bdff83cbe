/*
 * Immutable EventBus payload: the Account passed in is stored as given, null included, and handed
 * back by getAccount.
 */
package di.com.myapplication.event;

import di.com.myapplication.mode.bean.Account;

/**
 * Posted sticky by AccountManager whenever the account changes.
 */
public class AccountEvent {
    private final Account account;

    public AccountEvent(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }
}
