/*
 * View contract for list screens; it adds presenter injection, adapter data, loading indicators,
 * and no-more-data and network-error states to IBaseView.
 */
package di.com.myapplication.base;

import java.util.List;

public interface IBaseListView<T> extends IBaseView {

    /**
     * 设置presenter
     */
    void setPresenter(T presenter);

    /**
     * adapter设置数据
     */
    void onSetAdapter(List<?> list);

    /**
     * 显示加载view
     */
    void onShowLoading();

    /**
     * 隐藏加载view
     */
    void onHideLoading();

    /**
     * 没有更多的数据
     */
    void onShowNoMore();

    /**
     * 显示网络错误
     */
    void onShowNetError();

}
