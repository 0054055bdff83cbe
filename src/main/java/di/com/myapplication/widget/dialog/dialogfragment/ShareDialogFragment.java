/*
 * Shows a share dialog from the my_activity_setting_share_dialog layout with four share-target
 * texts and a cancel text. Each target text calls its own IShareDialogListener method with
 * mRequestCode on each listener that the overridden getDialogListeners gathers from the target
 * fragment and the activity, then dismisses. ShareDialogBuilder passes an empty Bundle, so the
 * dialog has no configurable content.
 */
package di.com.myapplication.widget.dialog.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import di.com.myapplication.R;
import di.com.myapplication.widget.dialog.croe.BaseDialogBuilder;
import di.com.myapplication.widget.dialog.croe.BaseDialogFragment;
import di.com.myapplication.widget.dialog.iface.IShareDialogListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareDialogFragment extends BaseDialogFragment{
    private TextView mTvWechat;
    private TextView mTvWechatFriendCircle;
    private TextView mTvQQ;
    private TextView mTvSina;
    private View mRootview;
    public static ShareDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new ShareDialogBuilder(context, fragmentManager, ShareDialogFragment.class);
    }

    @Override
    protected Builder build(Builder initialBuilder) {
        mRootview = initialBuilder.getLayoutInflater().inflate(R.layout.my_activity_setting_share_dialog, null);
        // All four views are looked up by id. If the layout lacks one of them, the matching
        // setOnClickListener call throws a NullPointerException.
        mTvWechat = (TextView) mRootview.findViewById(R.id.tv_wechat);
        mTvWechatFriendCircle = (TextView) mRootview.findViewById(R.id.tv_wechat_circle_of_friends);
        mTvQQ = (TextView) mRootview.findViewById(R.id.tv_qq);
        mTvSina = (TextView) mRootview.findViewById(R.id.tv_sina);
        mTvSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four handlers share one pattern. Each listener receives only the request
                // code, and the chosen target is told apart by which method is called. dismiss
                // sits inside the loop, so a tap with no listener found leaves the dialog open.
                for (IShareDialogListener listener : getIShareDialogListeners()) {
                    listener.OnClickSina(mRequestCode);
                    dismiss();
                }
            }
        });
        mTvQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (IShareDialogListener listener : getIShareDialogListeners()) {
                    listener.OnClickQQ(mRequestCode);
                    dismiss();
                }
            }
        });
        mTvWechatFriendCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (IShareDialogListener listener : getIShareDialogListeners()) {
                    // The friend-circle view calls OnWechatFriend, the one method whose name does
                    // not start with OnClick.
                    listener.OnWechatFriend(mRequestCode);
                    dismiss();
                }
            }
        });
        mTvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (IShareDialogListener listener : getIShareDialogListeners()) {
                    listener.OnClickWechat(mRequestCode);
                    dismiss();
                }
            }
        });
        mRootview.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel bypasses listeners and only closes the dialog.
                dismiss();
            }
        });
        initialBuilder.setView(mRootview);
        return initialBuilder;
    }

    @Override
    protected <T> List<T> getDialogListeners(Class<T> listenerInterface) {
        final Fragment targetFragment = getTargetFragment();

        final List<T> listeners = new ArrayList<>(4);

        // Retrieve activities/fragments which implement the given interface
        if (targetFragment != null && listenerInterface.isAssignableFrom(targetFragment.getClass())) {
            listeners.add((T)targetFragment);
        }
        if (getActivity() != null && listenerInterface.isAssignableFrom(getActivity().getClass())) {
            listeners.add((T)getActivity());
        }

        return Collections.unmodifiableList(listeners);
    }

    protected List<IShareDialogListener> getIShareDialogListeners() {
        return getDialogListeners(IShareDialogListener.class);
    }
    public static class ShareDialogBuilder extends BaseDialogBuilder<ShareDialogBuilder> {

        public ShareDialogBuilder(Context context, FragmentManager fragmentManager, Class<? extends BaseDialogFragment> cls) {
            super(context,fragmentManager, cls);
        }
        @Override
        protected ShareDialogBuilder self() {
            return this;
        }
        @Override
        protected Bundle prepareArguments() {
            // Nothing is configured through arguments, so the Bundle stays empty.
            Bundle args = new Bundle();
            return args;
        }
    }
}
