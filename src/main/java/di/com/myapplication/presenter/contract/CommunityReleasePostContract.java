/*
 * Pairs a post editor view with a presenter that uploads one image path per call, saves the title,
 * content, image list and Integer topic ids through insertPostInfoToDB, and reads back through
 * queryPostInfoToDB. The view receives a url through uploadResult, a PostSaveInfoBean through
 * postContent, and a signal through insertSuccess.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.PostSaveInfoBean;

import java.util.List;

public interface CommunityReleasePostContract {
    interface View extends IBaseView{
        void insertSuccess();
        void uploadResult(String url);
        void postContent(PostSaveInfoBean saveInfo);
    }
    interface Presenter extends IBasePresenter<View>{
        void uploadFile(String imagePath);
        void queryPostInfoToDB();
        void insertPostInfoToDB(String title,String content,List<String> images,List<Integer> topicList);
    }
}
