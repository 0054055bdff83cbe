/*
 * Declares an empty presenter class with no fields, methods or base type.
 */
package di.com.myapplication.presenter;

public class CommodityContentPresenter {
}
