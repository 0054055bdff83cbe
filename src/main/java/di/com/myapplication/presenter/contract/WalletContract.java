/*
 * Empty interface with no view or presenter members declared.
 */
package di.com.myapplication.presenter.contract;

public interface WalletContract {
}
