/*
 * Renders community post rows in four layouts chosen by the bean's runtime class: ContentBean1,
 * ContentBean2 and ContentBean3 each get their own layout, and any other ListBean gets the layout
 * that loads no content images. The constructor installs a MultiTypeDelegate that maps each item
 * to a type constant and registers one layout per constant. convert then switches on the holder's
 * view type, so each branch can cast the item to the class that chose that type. Every branch
 * binds the same text, avatar and like controls and differs only in how many content images it
 * loads: none, one, two or three. Like taps go out through IPostUpLinstner, which has to be set
 * with setListener before any tap; user-info taps go through the library's item-child click
 * mechanism.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.RegexUtils;

import java.text.DecimalFormat;

public class CommunityPostMultipleItemAdapter extends BaseQuickAdapter<CommunityPostData.DataBean.ListBean, BaseViewHolder> {

    /**
     * The delegate returns these constants and convert switches on them, so each one needs a
     * layout registered in the constructor. ITEM_TYPE_0 is the fallback for any item that is not
     * one of the three ContentBean classes.
     */
    public static final int ITEM_TYPE_0 = 1;
    public static final int ITEM_TYPE_1 = 2;
    public static final int ITEM_TYPE_2 = 3;
    public static final int ITEM_TYPE_3 = 4;
    private Activity mActivity;
    /**
     * Receives like taps. The tap handlers call it directly, so setListener has to be called
     * before any like button can be tapped.
     */
    private IPostUpLinstner mListener;
    public void setListener(IPostUpLinstner listener) {
        mListener = listener;
    }

    /**
     * Gives view counts above 10000 two fixed decimals. For example, 12345 / 10000 = 1.2345 is
     * formatted as "1.23".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public CommunityPostMultipleItemAdapter (Activity activity) {
        // Passing null instead of a layout id and list means the row layouts come only from the
        // delegate registrations below.
        super(null);
        mActivity = activity;
        // The delegate has to be set before getMultiTypeDelegate() is called below, because the
        // layouts are registered on the object it returns.
        setMultiTypeDelegate(new MultiTypeDelegate<CommunityPostData.DataBean.ListBean>() {
            @Override
            protected int getItemType(CommunityPostData.DataBean.ListBean item) {
                //根据你的实体类来判断布局类型
                if (item instanceof CommunityPostData.DataBean.ContentBean1) {
                    return ITEM_TYPE_1;
                } else if (item instanceof CommunityPostData.DataBean.ContentBean2) {
                    return ITEM_TYPE_2;
                } else if (item instanceof CommunityPostData.DataBean.ContentBean3) {
                    return ITEM_TYPE_3;
                }
                // The instanceof checks run in order and the first match wins. A plain ListBean,
                // or any other subtype, falls through to here.
                return ITEM_TYPE_0;
            }
        });
        //绑定布局
        getMultiTypeDelegate()
                .registerItemType(ITEM_TYPE_0, R.layout.community_recycle_post_item0)
                .registerItemType(ITEM_TYPE_1, R.layout.community_recycle_post_item1)
                .registerItemType(ITEM_TYPE_2, R.layout.community_recycle_post_item2)
                .registerItemType(ITEM_TYPE_3, R.layout.community_recycle_post_item3);
    }


    /**
     * Binds one row. Null or empty tag, title, content, avatar and nickname are cleared in every
     * layout.
     */
    @Override protected void convert(BaseViewHolder helper, CommunityPostData.DataBean.ListBean item) {
        // A null item binds nothing and leaves the recycled views as they were.
        if (item == null) {
            return;
        }

        // These seven views are looked up by the same ids for every type, so all four registered
        // layouts have to contain each of them.
        TextView tvType = ((TextView) helper.getView(R.id.tv_type));
        TextView tvTitle = ((TextView) helper.getView(R.id.tv_title));
        TextView tvContent = ((TextView) helper.getView(R.id.tv_content));
        TextView tvNickName = ((TextView) helper.getView(R.id.tv_nick_name));
        TextView tvUp = ((TextView) helper.getView(R.id.tv_up));
        TextView tvComment = ((TextView) helper.getView(R.id.tv_comment));
        ImageView ivHead = ((ImageView) helper.getView(R.id.iv_head));

        // The delegate computed this view type from the same item, so each cast in the branches
        // below agrees with the instanceof checks in getItemType.
        switch (helper.getItemViewType()) {
            case ITEM_TYPE_0:
                CommunityPostData.DataBean.ListBean item0 = item;
                //bean 的引用
                if (!TextUtils.isEmpty(item0.getTab())) {
                    tvType.setText(item0.getTab());
                } else {
                    // Empty text is set explicitly because holders are recycled, and without it a
                    // row would keep the tag shown by the post it displayed before.
                    tvType.setText("");
                }
                if (!TextUtils.isEmpty(item0.getTitle())) {
                    tvTitle.setText(item0.getTitle());
                } else {
                    tvTitle.setText("");
                }
                if (!TextUtils.isEmpty(item0.getContent())) {
                    // Content has its HTML tags removed by RegexUtils before display; item and
                    // item0 are the same object here.
                    tvContent.setText(RegexUtils.delHTMLTag(item.getContent()));
                } else {
                    tvContent.setText("");
                }
                if (item0.getUser() != null && !TextUtils.isEmpty(item0.getUser().getHeadimgurl())) {
                    ImageLoader.loadCircle(mActivity, item0.getUser().getHeadimgurl(), ivHead);
                } else {
                    // With no avatar URL, Glide.clear cancels any pending load into this recycled
                    // ImageView, so it does not go on to show another row's avatar.
                    Glide.clear(ivHead);
                }
                if (item0.getUser() != null && !TextUtils.isEmpty(item0.getUser().getNickname())) {
                    tvNickName.setText(item0.getUser().getNickname());
                } else {
                    tvNickName.setText("");
                }
                // Taps on cl_user_info go to the adapter's item-child click listener, not to
                // mListener.
                helper.addOnClickListener(R.id.cl_user_info);
                // The bound bean is stored on the like view, and the tap handler reads it back
                // from the view it receives.
                tvUp.setTag(item);
                if (item0.isWhetherUp()) {
                    // The icon reflects isWhetherUp only at bind time. It changes only after the
                    // bean is updated and this row is bound again, because the adapter never
                    // changes either one itself.
                    tvUp.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.mipmap.community_icon_thumbs_up_selected_3x), null, null, null);
                } else {
                    tvUp.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.mipmap.community_icon_thumbs_up_list_3x), null, null, null);
                }

                // A new listener is set on every bind and replaces the one left from the post this
                // holder showed before.
                tvUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.e("jdoe","onClick:postUpAndCancelUp 666666666666666666");
                        CommunityPostData.DataBean.ListBean positionItem = (CommunityPostData.DataBean.ListBean) v.getTag();
                        // The position is read at tap time, so it follows any moves since binding.
                        // RecyclerView reports -1 (NO_POSITION) while the holder is pending
                        // removal.
                        mListener.onPostUpAndCancelUp(helper.getAdapterPosition(),positionItem);
                    }
                });
                // Concatenating with an empty string turns the like count into text.
                tvUp.setText("" + item0.getUp());
                // tv_comment shows the view count from getView(). Counts strictly above 10000 are
                // shown in units of 万, so 25000 becomes 2.5 and then "2.50万", while exactly 10000
                // is shown as "10000".
                if (item0.getView() > 10000) {
                    tvComment.setText(df.format(item0.getView() / 10000f) + "万");
                } else {
                    tvComment.setText("" + item0.getView());
                }
                break;
            case ITEM_TYPE_1:
                //bean 的引用
                CommunityPostData.DataBean.ContentBean1 item1 = (CommunityPostData.DataBean.ContentBean1) item;
                if (!TextUtils.isEmpty(item1.getTab())) {
                    tvType.setText(item1.getTab());
                } else {
                    tvType.setText("");
                }
                if (!TextUtils.isEmpty(item1.getTitle())) {
                    tvTitle.setText(item1.getTitle());
                } else {
                    tvTitle.setText("");
                }
                if (!TextUtils.isEmpty(item1.getContent())) {
                    tvContent.setText(RegexUtils.delHTMLTag(item1.getContent()));
                } else {
                    tvContent.setText("");
                }
                if (item1.getUser() != null && !TextUtils.isEmpty(item1.getUser().getHeadimgurl())) {
                    ImageLoader.loadCircle(mActivity, item1.getUser().getHeadimgurl(), ivHead);
                } else {
                    Glide.clear(ivHead);
                }
                if (item1.getUser() != null && !TextUtils.isEmpty(item1.getUser().getNickname())) {
                    tvNickName.setText(item1.getUser().getNickname());
                } else {
                    tvNickName.setText("");
                }
                helper.addOnClickListener(R.id.cl_user_info);
                // The tag and the cast in the handler use ContentBean1, which the listener accepts
                // as a ListBean.
                tvUp.setTag(item1);
                if (item1.isWhetherUp()) {
                    tvUp.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.mipmap.community_icon_thumbs_up_selected_3x), null, null, null);
                } else {
                    tvUp.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.mipmap.community_icon_thumbs_up_list_3x), null, null, null);
                }
                tvUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.e("jdoe","onClick:postUpAndCancelUp 666666666666666666");
                        CommunityPostData.DataBean.ContentBean1 positionItem = (CommunityPostData.DataBean.ContentBean1) v.getTag();
                        mListener.onPostUpAndCancelUp(helper.getAdapterPosition(),positionItem);
                    }
                });
                tvUp.setText("" + item1.getUp());
                if (item1.getView() > 10000) {
                    tvComment.setText(df.format(item1.getView() / 10000f) + "万");
                } else {
                    tvComment.setText("" + item1.getView());
                }
                // A post with no images returns here, after all text and like bindings are done,
                // so iv_content is not loaded. This layout only ever uses the first image.
                if (item1.getImageList() == null || item1.getImageList().size() < 1) {
                    return;
                }
                // The URL is trimmed before it is handed to ImageLoader.
                ImageLoader.loadRound(mActivity, item1.getImageList().get(0).trim(), (ImageView) helper.getView(R.id.iv_content));
                break;
            case ITEM_TYPE_2:
                //bean 的引用
                CommunityPostData.DataBean.ContentBean2 item2 = (CommunityPostData.DataBean.ContentBean2) item;
                if (!TextUtils.isEmpty(item2.getTab())) {
                    tvType.setText(item2.getTab());
                } else {
                    tvType.setText("");
                }
                if (!TextUtils.isEmpty(item2.getTitle())) {
                    tvTitle.setText(item2.getTitle());
                } else {
                    tvTitle.setText("");
                }
                if (!TextUtils.isEmpty(item2.getContent())) {
                    tvContent.setText(RegexUtils.delHTMLTag(item2.getContent()));
                } else {
                    tvContent.setText("");
                }
                if (item2.getUser() != null && !TextUtils.isEmpty(item2.getUser().getHeadimgurl())) {
                    ImageLoader.loadCircle(mActivity, item2.getUser().getHeadimgurl(), ivHead);
                } else {
                    Glide.clear(ivHead);
                }
                if (item2.getUser() != null && !TextUtils.isEmpty(item2.getUser().getNickname())) {
                    tvNickName.setText(item2.getUser().getNickname());
                } else {
                    tvNickName.setText("");
                }
                tvUp.setTag(item2);
                if (item2.isWhetherUp()) {
                    tvUp.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.mipmap.community_icon_thumbs_up_selected_3x), null, null, null);
                } else {
                    tvUp.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.mipmap.community_icon_thumbs_up_list_3x), null, null, null);
                }
                tvUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.e("jdoe","onClick:postUpAndCancelUp 666666666666666666");
                        CommunityPostData.DataBean.ContentBean2 positionItem = (CommunityPostData.DataBean.ContentBean2) v.getTag();
                        mListener.onPostUpAndCancelUp(helper.getAdapterPosition(),positionItem);
                    }
                });
                tvUp.setText("" + item2.getUp());
                if (item2.getView() > 10000) {
                    tvComment.setText(df.format(item2.getView() / 10000f) + "万");
                } else {
                    tvComment.setText("" + item2.getView());
                }
                // Images load only when the list has at least two entries, and only the first two
                // are used. With fewer, both image views are left as they were.
                if (item2.getImageList() != null && item2.getImageList().size() >= 2) {
                    ImageLoader.loadRound(mActivity, item2.getImageList().get(0).trim(), (ImageView) helper.getView(R.id.iv_content1));
                    ImageLoader.loadRound(mActivity, item2.getImageList().get(1).trim(), (ImageView) helper.getView(R.id.iv_content2));
                }
                // This branch has no early return, so the user-info click registration still runs
                // after the images are handled.
                helper.addOnClickListener(R.id.cl_user_info);
                break;
            case ITEM_TYPE_3:
                //bean 的引用
                CommunityPostData.DataBean.ContentBean3 item3 = (CommunityPostData.DataBean.ContentBean3) item;
                if (!TextUtils.isEmpty(item3.getTab())) {
                    tvType.setText(item3.getTab());
                } else {
                    tvType.setText("");
                }
                if (!TextUtils.isEmpty(item3.getTitle())) {
                    tvTitle.setText(item3.getTitle());
                } else {
                    tvTitle.setText("");
                }
                if (!TextUtils.isEmpty(item3.getContent())) {
                    tvContent.setText(RegexUtils.delHTMLTag(item3.getContent()));
                } else {
                    tvContent.setText("");
                }
                if (item3.getUser() != null && !TextUtils.isEmpty(item3.getUser().getHeadimgurl())) {
                    ImageLoader.loadCircle(mActivity, item3.getUser().getHeadimgurl(), ivHead);
                } else {
                    Glide.clear(ivHead);
                }
                if (item3.getUser() != null && !TextUtils.isEmpty(item3.getUser().getNickname())) {
                    tvNickName.setText(item3.getUser().getNickname());
                } else {
                    tvNickName.setText("");
                }
                tvUp.setTag(item3);
                if (item3.isWhetherUp()) {
                    tvUp.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.mipmap.community_icon_thumbs_up_selected_3x), null, null, null);
                } else {
                    tvUp.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.mipmap.community_icon_thumbs_up_list_3x), null, null, null);
                }
                tvUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.e("jdoe","onClick:postUpAndCancelUp 666666666666666666");
                        CommunityPostData.DataBean.ContentBean3 positionItem = (CommunityPostData.DataBean.ContentBean3) v.getTag();
                        mListener.onPostUpAndCancelUp(helper.getAdapterPosition(),positionItem);
                    }
                });
                // This is registered before the image check below, so the early return for a short
                // image list does not skip it.
                helper.addOnClickListener(R.id.cl_user_info);
                tvUp.setText("" + item3.getUp());
                if (item3.getView() > 10000) {
                    tvComment.setText(df.format(item3.getView() / 10000f) + "万");
                } else {
                    tvComment.setText("" + item3.getView());
                }
                // This layout needs at least three images. With fewer, none are loaded and the
                // method returns; entries after the third are ignored.
                if (item3.getImageList() == null || item3.getImageList().size() < 3) {
                    return;
                }
                ImageLoader.loadRound(mActivity, item3.getImageList().get(0).trim(), (ImageView) helper.getView(R.id.iv_content1));
                ImageLoader.loadRound(mActivity, item3.getImageList().get(1).trim(), (ImageView) helper.getView(R.id.iv_content2));
                ImageLoader.loadRound(mActivity, item3.getImageList().get(2).trim(), (ImageView) helper.getView(R.id.iv_content3));
                break;
        }
    }

    /**
     * Callback for a like or unlike tap. It receives the holder's adapter position at tap time and
     * the bean stored in the like view's tag. The adapter changes neither the bean nor the icon,
     * so the receiver has to update the data and refresh the row.
     */
    public interface IPostUpLinstner{
        void onPostUpAndCancelUp(int position,CommunityPostData.DataBean.ListBean item);
    }
}
