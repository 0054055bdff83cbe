/*
 * Presenter contract: bind a view of type T, then unbind it later.
 */
package di.com.myapplication.base;

public interface IBasePresenter<T extends IBaseView> {

    /**
     * 绑定一个view
     */
    void attachView(T tView);

    /**
     * 解绑 view
     */
    void detachView();

}
