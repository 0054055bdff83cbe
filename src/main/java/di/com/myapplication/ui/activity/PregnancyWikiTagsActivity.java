/*
 * Shows a set of wiki tags as clickable chips, and tapping a chip opens the tag search screen for
 * that tag's text. On start, initData asks the presenter for the tags. showPregnancyWikiTags then
 * receives the tag list and an optional title, fills the tag container and attaches the click
 * listener. The other view callbacks do nothing on this screen.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.SearchPostBean;
import di.com.myapplication.presenter.PregnancyWikiTagsPresenter;
import di.com.myapplication.presenter.contract.PregnancyWikiTagsContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.util.LogUtil;

import java.util.List;

public class PregnancyWikiTagsActivity extends BaseMvpActivity<PregnancyWikiTagsPresenter> implements PregnancyWikiTagsContract.View {

    @BindView(R.id.tagcontainerLayout)
    TagContainerLayout mTagContainerLayout;

    /**
     * The intent carries no extras, because the tags are requested when the screen starts rather
     * than passed in.
     */
    public static Intent Instance(Context context) {
        Intent intent = new Intent(context, PregnancyWikiTagsActivity.class);

        return intent;
    }

    @Override
    public void showPregnancyWikiTags(List<String> data, String title) {
        // A null or empty title leaves the current screen title in place.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        // With no tags, this returns before setTags and before the click listener is attached, so
        // the container keeps its layout state.
        if (data == null || data.isEmpty()) {
            return;
        }

        mTagContainerLayout.setTags(data);

        mTagContainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // The tag text is read back from the container by position, not taken from the
                // callback's text argument.
                String tags = mTagContainerLayout.getTagText(position);
                ActivityJumpHelper.doJumpPregnancyWikiTagsSearchActivity(PregnancyWikiTagsActivity.this, tags);
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });

        // The list is logged only after the tags have been set.
        LogUtil.e("devlog", "showPregnancyWikiTags: " + data.toString());
    }

    @Override
    public void showSearchPostList(List<SearchPostBean.DataBean> data) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PregnancyWikiTagsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.pregnancy_wiki_tags_activity;
    }

    @Override
    protected void initData() {
        super.initData();
        // The request is made only after the base class's own initData has run.
        mPresenter.getPregnancyWikiTags();
    }
}
