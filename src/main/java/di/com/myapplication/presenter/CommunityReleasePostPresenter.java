package di.com.myapplication.presenter;

import android.net.Uri;
import android.text.TextUtils;

import di.com.myapplication.app.App;
import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.helper.PictureHelper;
import di.com.myapplication.manager.AlyUploadManager;
import di.com.myapplication.mode.bean.PostPositionInfo;
import di.com.myapplication.mode.bean.PostSaveInfoBean;
import di.com.myapplication.mode.db.RealmHelper;
import di.com.myapplication.mode.http.OkHttpManager;
import di.com.myapplication.presenter.contract.CommunityReleasePostContract;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.StringUtils;

import io.realm.RealmList;

import java.util.List;

public class CommunityReleasePostPresenter extends BasePresenter<CommunityReleasePostContract.View> implements CommunityReleasePostContract.Presenter{

    private OkHttpManager manager;
    /**
     * Set by uploadFile and kept between calls.
     */
    private String mFilePath;
    /**
     * Read again when the upload callback fires, to build the reported URL, so it holds the name
     * from the most recent call.
     */
    private String mFileName;


    @Override
    public void uploadFile(String mImagePathList) {
        // A null or empty argument leaves mFilePath at its value from the previous call, or at
        // null on the first call.
        if (!TextUtils.isEmpty(mImagePathList)) {
            if (mImagePathList.contains("file://")){
                mFilePath = PictureHelper.getPath(App.getInstance(), Uri.parse(mImagePathList));
            }else {
                mFilePath = mImagePathList;
            }
        }
        // Each call generates a new remote name with a ".jpeg" suffix, whatever format the file
        // actually has.
        mFileName = StringUtils.alyUploadFileUrl() + ".jpeg";

        AlyUploadManager.getInstance().beginUpload(mFileName, mFilePath, new AlyUploadManager.UploadProgressCallback() {
            @Override
            public void onUploadProgressCallback(double progress) {
                // Only exact completion or a failure is reported; a failure gives an empty result.
                // Intermediate progress never reaches the view.
                if (progress == 100.00) {
                    if (mView != null && mView.get() !=null){
                        // The URL is built from the same generated name that was passed to
                        // beginUpload.
                        mView.get().uploadResult(StringUtils.alyUploadResultUrl(mFileName));
                    }
                } else if (progress < 0) {
                    if (mView != null && mView.get() !=null){
                        // An empty string is the signal that the upload failed.
                        mView.get().uploadResult("");
                    }
                }
            }
        });


    }

    @Override
    public void insertPostInfoToDB(String title, String content,  List<String> imageUrl, List<Integer> imagePosition) {
        synchronized (PostSaveInfoBean.class){
            RealmList<PostPositionInfo> postPositionInfos = new RealmList<>();
            // imageUrl and imagePosition are parallel lists, so imagePosition must have at least
            // as many entries as imageUrl.
            for (int i=0;i<imageUrl.size();i++){
                PostPositionInfo postPositionInfo = new PostPositionInfo();
                postPositionInfo.setImageUrl(imageUrl.get(i).replaceAll("file://",""));
                // The position is stored as text, so 3 becomes "3".
                postPositionInfo.setPosition(imagePosition.get(i) + "");
                postPositionInfos.add(postPositionInfo);
                LogUtil.e("release_post", "insertPostInfoToDB: 位置======> " + imagePosition.get(i));
            }

            PostSaveInfoBean bean = new PostSaveInfoBean();
            // An empty title or empty content is left unset on the bean rather than stored as an
            // empty string.
            if (!TextUtils.isEmpty(title)) {
                bean.setTitle(title);
            }
            if (!TextUtils.isEmpty(content)) {
                bean.setContent(content);
            }
            // Every saved draft uses the same id "1".
            bean.setId("1");
            bean.setPostPositionInfos(postPositionInfos);
            RealmHelper.getInstance().insert(bean);
            if (mView != null && mView.get() != null) {
                // Success is reported as soon as insert returns; no result from the insert is
                // checked.
                mView.get().insertSuccess();
            }
        }
    }

    @Override
    public void queryPostInfoToDB() {
        synchronized (PostSaveInfoBean.class) {
            // Only the first stored draft is passed to the view, and when none exists only a log
            // line is written.
            List<PostSaveInfoBean> postSaveInfoBeans = RealmHelper.getInstance().queryAll(new PostSaveInfoBean());
            if (postSaveInfoBeans != null && !postSaveInfoBeans.isEmpty()) {
                LogUtil.e("release_post", "queryPostInfoToDB: 11111111111111111111");
                if (mView != null && mView.get() != null) {
                    mView.get().postContent(postSaveInfoBeans.get(0));
                }
            } else {
                LogUtil.e("release_post", "queryPostInfoToDB: 0000000000000000000000000000000");
            }
        }
    }

}
