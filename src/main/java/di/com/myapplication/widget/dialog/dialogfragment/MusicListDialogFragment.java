/*
 * Shows a selectable list of music entries in a RecyclerView, with a cancel text below it.
 * MusicDialogBuilder stores the caller's list as a Parcelable ArrayList argument. build reads the
 * list back through getMusicList and fills MusicListAdapter. On an item click, build passes the
 * tapped DataBean, mRequestCode and the position to each IMusicListSelectListener that the
 * overridden getDialogListeners finds on the target fragment or the activity.
 */
package di.com.myapplication.widget.dialog.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.MusicBean;
import di.com.myapplication.ui.adapter.MusicListAdapter;
import di.com.myapplication.widget.dialog.croe.BaseDialogBuilder;
import di.com.myapplication.widget.dialog.croe.BaseDialogFragment;
import di.com.myapplication.widget.dialog.iface.IMusicListSelectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MusicListDialogFragment extends BaseDialogFragment {
    private RecyclerView mRecyclerView;
    private MusicListAdapter mAdapter;
    protected static final String ARG_MUSIC_LIST = "music_list";
    private View mRootview;

    public static MusicDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new MusicDialogBuilder(context, fragmentManager, MusicListDialogFragment.class);
    }

    @Override
    protected Builder build(Builder initialBuilder) {
        mRootview = initialBuilder.getLayoutInflater().inflate(R.layout.my_activity_play_music_dialog, null);
        mRecyclerView = (RecyclerView) mRootview.findViewById(R.id.rv_list);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new MusicListAdapter(mRootview.getContext());
        // Draws a horizontal divider in the app_bg_color colour between rows; showLastDivider adds
        // one after the final row as well.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(getResources().getColor(R.color.app_bg_color)).showLastDivider().build());
        mRecyclerView.setAdapter(mAdapter);
        //点击音乐列表通知监听者所选的音乐
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (IMusicListSelectListener listener : getIMusicListSelectListener()) {
                    // The item is taken from the adapter's data at the clicked position, so it
                    // matches the row shown. dismiss runs inside the loop, so a click with no
                    // listener found leaves the dialog open.
                    listener.onSelectMusicItem((MusicBean.DataBean) adapter.getData().get(position), mRequestCode,position);
                    dismiss();
                }
            }
        });
        initialBuilder.setView(mRootview);
        // Data is added only when the argument list is non-null and non-empty. getMusicList reads
        // the arguments Bundle again on each of these calls.
        if (getMusicList() != null && !getMusicList().isEmpty()) {
            mAdapter.addData(getMusicList());
        }
        mRootview.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return initialBuilder;
    }

    @Override
    protected <T> List<T> getDialogListeners(Class<T> listenerInterface) {
        final Fragment targetFragment = getTargetFragment();

        final List<T> listeners = new ArrayList<>(4);

        // Retrieve activities/fragments which implement the given interface
        if (targetFragment != null && listenerInterface.isAssignableFrom(targetFragment.getClass())) {
            listeners.add((T) targetFragment);
        }
        if (getActivity() != null && listenerInterface.isAssignableFrom(getActivity().getClass())) {
            listeners.add((T) getActivity());
        }

        return Collections.unmodifiableList(listeners);
    }

    protected List<IMusicListSelectListener> getIMusicListSelectListener() {
        return getDialogListeners(IMusicListSelectListener.class);
    }

    protected List<MusicBean.DataBean> getMusicList() {
        // Returns null when the builder's list was null; build then leaves the adapter empty.
        return getArguments().getParcelableArrayList(ARG_MUSIC_LIST);
    }

    public static class MusicDialogBuilder extends BaseDialogBuilder<MusicDialogBuilder> {
        private List<MusicBean.DataBean> mList;

        public MusicDialogBuilder(Context context, FragmentManager fragmentManager, Class<? extends BaseDialogFragment> cls) {
            super(context, fragmentManager, cls);
        }

        public MusicDialogBuilder setMusicList(List<MusicBean.DataBean> list) {
            mList = list;
            return self();
        }

        @Override
        protected MusicDialogBuilder self() {
            return this;
        }

        @Override
        protected Bundle prepareArguments() {
            Bundle args = new Bundle();
            // The cast requires the list passed to setMusicList to be an ArrayList; any other List
            // type throws ClassCastException here. A null list is stored as null. The elements are
            // written as Parcelables.
            args.putParcelableArrayList(ARG_MUSIC_LIST, (ArrayList) mList);
            return args;
        }
    }
}
