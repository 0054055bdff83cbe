/*
 * Declares a contract interface with no view or presenter members.
 */
package di.com.myapplication.presenter.contract;

public interface CommodityContentContract {
}
