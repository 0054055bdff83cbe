/*
 * Tells the load-more adapter which layout to inflate as its footer, and which three child ids in
 * it to show while loading, after a failed load and at the end of the data.
 */
package di.com.myapplication.ui.loadmord;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import di.com.myapplication.R;

/**
 * The app's load-more footer: a loading, a failed and an end view in one layout, of which the
 * adapter shows the one for its state.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
