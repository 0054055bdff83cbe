/*
 * Shows mixed full-text search results in one list, where tags, "more" rows, articles and topics,
 * classes, music, circles and users each get a layout. A MultiTypeDelegate maps each object's
 * class to a type number. The same numbers pick layouts in registerItemType, and convert switches
 * on them to cast and bind the item. Most titles are stripped of HTML and then highlighted with
 * the keyword from setKeyWork, so the keyword must be set before rows are bound.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.FullTextMoreBean;
import di.com.myapplication.mode.bean.FullTextSearchBean;
import di.com.myapplication.mode.bean.FullTextTagBean;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.RegexUtils;
import di.com.myapplication.util.StringUtils;

public class FullTextMultipleItemAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private Activity mActivity;
    /**
     * Holds the search term passed to RegexUtils.setKeyWordColor, and stays null until setKeyWork
     * is called.
     */
    private String mKeyWork;

    /**
     * Only stores the keyword, so rows already on screen keep their old highlighting until they
     * are rebound.
     */
    public void setKeyWork(String keyWork) {
        mKeyWork = keyWork;
    }

    public FullTextMultipleItemAdapter(Activity activity) {
        // No layout or data is given here; layouts come from the type registrations below, and
        // data is added later.
        super(null);
        mActivity = activity;
        setMultiTypeDelegate(new MultiTypeDelegate<Object>() {
            @Override
            protected int getItemType(Object object) {
                // These local numbers must match registerItemType and the case labels in convert.
                // Changing one without the others binds the wrong layout or makes a cast in
                // convert throw ClassCastException.
                int TYPE_MUSIC = 2;
                int TYPE_CLASS = 3;
                int TYPE_ARTICLE = 4;
                int TYPE_USER = 5;
                int TYPE_CIRCLE = 6;
                int TYPE_TAG = 7;
                int TYPE_MORE = 8;
                // The checks run top to bottom, and any object not matched falls through to 5,
                // which convert casts to UsersBean. For example, a ClasssBean gets 3 and the class
                // layout, and a TopicsBean gets 4 and the post layout. A new bean type therefore
                // needs its own number here, or it will fail that cast.
                return object instanceof FullTextTagBean ? TYPE_TAG :
                        object instanceof FullTextMoreBean ? TYPE_MORE :
                                (object instanceof FullTextSearchBean.ArticlesBean || object instanceof FullTextSearchBean.TopicsBean) ? TYPE_ARTICLE :
                                        object instanceof FullTextSearchBean.ClasssBean ? TYPE_CLASS :
                                                object instanceof FullTextSearchBean.MusicsBean ? TYPE_MUSIC :
                                                        object instanceof FullTextSearchBean.SectionsBean ? TYPE_CIRCLE :
                                                                TYPE_USER;

            }
        });

        // Gives each type number a layout, and articles and topics share the post layout under 4.
        getMultiTypeDelegate()
                .registerItemType(2, R.layout.full_text_recycler_music_item)
                .registerItemType(3, R.layout.full_text_recycler_class_item)
                .registerItemType(4, R.layout.community_recycle_search_post_item)
                .registerItemType(5, R.layout.community_recycle_search_user_item)
                .registerItemType(6, R.layout.community_recycle_search_circle_item)
                .registerItemType(7, R.layout.full_text_recycler_tag_item)
                .registerItemType(8, R.layout.full_text_recycler_more_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // A null item binds nothing and leaves the recycled row as it was.
        if (item == null) {
            return;
        }
        // Serves as a scratch holder for the tag-stripped text and is reused by several cases.
        String newContent;
        // Dispatch uses the view type the delegate derived from the item's class, so each cast
        // below matches the type that was chosen.
        switch (helper.getItemViewType()) {
            case 7:
                FullTextTagBean fullTextTagBean = (FullTextTagBean) item;
                if (!TextUtils.isEmpty(fullTextTagBean.getTitle())) {
                    helper.setText(R.id.tv_tag_name, fullTextTagBean.getTitle());
                }
                break;
            case 8:
                FullTextMoreBean fullTextMoreBean = (FullTextMoreBean) item;
                if (!TextUtils.isEmpty(fullTextMoreBean.getTitle())) {
                    helper.setText(R.id.tv_more_name, fullTextMoreBean.getTitle());
                }
                break;
            case 4:
                // Both articles and topics map to 4, so anything here that is not an ArticlesBean
                // is a TopicsBean.
                if (item instanceof FullTextSearchBean.ArticlesBean) {
                    FullTextSearchBean.ArticlesBean articlesBean = (FullTextSearchBean.ArticlesBean) item;
                    if (!TextUtils.isEmpty(articlesBean.getTitle())) {
                        // Tags are removed before highlighting, so keyword matching runs only on
                        // the visible text.
                        newContent = RegexUtils.delHTMLTag(articlesBean.getTitle());
                        helper.setText(R.id.tv_title, RegexUtils.setKeyWordColor(newContent, mKeyWork));
                    }
                    if (!TextUtils.isEmpty(articlesBean.getContent())) {
                        newContent = RegexUtils.delHTMLTag(articlesBean.getContent());
                        helper.setText(R.id.tv_content, RegexUtils.setKeyWordColor(newContent, mKeyWork));
                    }
                } else {
                    FullTextSearchBean.TopicsBean topicsBean = (FullTextSearchBean.TopicsBean) item;
                    if (!TextUtils.isEmpty(topicsBean.getTitle())) {
                        newContent = RegexUtils.delHTMLTag(topicsBean.getTitle());
                        helper.setText(R.id.tv_title, RegexUtils.setKeyWordColor(newContent, mKeyWork));
                    }

                    if (!TextUtils.isEmpty(topicsBean.getContent())) {
                        newContent = RegexUtils.delHTMLTag(topicsBean.getContent());
                        helper.setText(R.id.tv_content, RegexUtils.setKeyWordColor(newContent, mKeyWork));
                    }

                }

                break;

            case 5:
                // Reaches here for any object the delegate did not recognise, which must therefore
                // be a UsersBean.
                FullTextSearchBean.UsersBean usersBean = (FullTextSearchBean.UsersBean) item;
                if (!TextUtils.isEmpty(usersBean.getNickname())) {
                    // Nicknames are highlighted as they are, without HTML removal.
                    helper.setText(R.id.tv_title, RegexUtils.setKeyWordColor(usersBean.getNickname(), mKeyWork));
                }
                ((TextView) helper.getView(R.id.tv_content)).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(usersBean.getHeadimgurl())) {
                    // Draws the avatar as a circle and passes the no-head image as its placeholder
                    // resource.
                    ImageLoader.loadCircle(mActivity, usersBean.getHeadimgurl(), ((ImageView) helper.getView(R.id.iv_content)), R.mipmap.img_placeholder_no_head_50_50_3x);
                }
                TextView tvCollect5 = (TextView) helper.getView(R.id.tv_follow);
                //是否关注
                if (usersBean.isWhetherCollect()) {
                    tvCollect5.setTextColor(mActivity.getResources().getColor(R.color.cl_gray_none_dddddd));
                    tvCollect5.setBackgroundResource(R.drawable.my_follow_text_no_bg);
                    tvCollect5.setText("取消关注");
                } else {
                    tvCollect5.setTextColor(mActivity.getResources().getColor(R.color.app_theme_color));
                    tvCollect5.setBackgroundResource(R.drawable.my_follow_text_yes_bg);
                    tvCollect5.setText("　关注　");
                }
                // Registers tv_follow so taps reach the child-click listener set on the adapter
                // rather than the row click.
                helper.addOnClickListener(R.id.tv_follow);
                break;
            case 6:
                FullTextSearchBean.SectionsBean sectionsBean = (FullTextSearchBean.SectionsBean) item;
                if (!TextUtils.isEmpty(sectionsBean.getName())) {
                    // Circle names go through StringUtils.getStripHTMLContent instead of
                    // RegexUtils.delHTMLTag before highlighting.
                    newContent = StringUtils.getStripHTMLContent(sectionsBean.getName());
                    helper.setText(R.id.tv_title, RegexUtils.setKeyWordColor(newContent, mKeyWork));
                }
                // The intro is shown plain, with no tag removal or highlighting.
                if (!TextUtils.isEmpty(sectionsBean.getIntro())) {
                    ((TextView) helper.getView(R.id.tv_content)).setText(sectionsBean.getIntro());
                }
                if (!TextUtils.isEmpty(sectionsBean.getImage())) {
                    ImageLoader.loadCircle(mActivity, sectionsBean.getImage(), ((ImageView) helper.getView(R.id.iv_content)));
                }
                TextView tvCollect6 = (TextView) helper.getView(R.id.tv_follow);
                //是否关注
                if (sectionsBean.isWhetherCollect()) {
                    tvCollect6.setTextColor(mActivity.getResources().getColor(R.color.cl_gray_none_dddddd));
                    tvCollect6.setBackgroundResource(R.drawable.my_follow_text_no_bg);
                    tvCollect6.setText("取消关注");
                } else {
                    tvCollect6.setTextColor(mActivity.getResources().getColor(R.color.app_theme_color));
                    tvCollect6.setBackgroundResource(R.drawable.my_follow_text_yes_bg);
                    tvCollect6.setText("　关注　");
                }
                // Circle rows also route follow taps to the adapter's child-click listener.
                helper.addOnClickListener(R.id.tv_follow);
                break;

            case 2:
                FullTextSearchBean.MusicsBean musicsBean = (FullTextSearchBean.MusicsBean) item;
                // Only the music title is bound, and it is cleaned and highlighted like article
                // titles.
                if (musicsBean != null && !TextUtils.isEmpty(musicsBean.getTitle())) {
                    newContent = RegexUtils.delHTMLTag(musicsBean.getTitle());
                    helper.setText(R.id.tv_music_name, RegexUtils.setKeyWordColor(newContent, mKeyWork));

                }
                break;
            case 3:
                FullTextSearchBean.ClasssBean classsBean = (FullTextSearchBean.ClasssBean) item;
                if (!TextUtils.isEmpty(classsBean.getTitle())) {
                    newContent = RegexUtils.delHTMLTag(classsBean.getTitle());
                    helper.setText(R.id.tv_title, RegexUtils.setKeyWordColor(newContent, mKeyWork));
                }

                // Labels are shown as delivered, without tag removal or highlighting.
                if (!TextUtils.isEmpty(classsBean.getLabels())) {
                    helper.setText(R.id.tv_labels, (classsBean.getLabels()));

                }
                if (!TextUtils.isEmpty(classsBean.getVideoImg())) {
                    // The class video image is drawn with rounded corners, unlike the circular
                    // user and circle images.
                    ImageLoader.loadRound(mActivity, classsBean.getVideoImg(), (ImageView) helper.getView(R.id.iv_class));

                }
                break;
            // Every number the delegate returns has its own case, so this branch binds nothing.
            default:
                break;
        }
    }
}
