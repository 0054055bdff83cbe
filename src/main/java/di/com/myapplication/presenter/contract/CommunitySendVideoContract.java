/*
 * Contract for publishing a video post. The presenter declares the file upload, the video upload
 * and the save requests. The view has an upload-result callback and separate success and failure
 * callbacks for sending.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;

/**
 * 发布视频
 */
public interface CommunitySendVideoContract {

    interface View extends IBaseView {
        void uploadVideoAndImageSuccess(String video,String imgUrl);
        void uploadSendSuccess();
        void showUploadResult();
        void uploadSendFail();
    }

    interface Presenter extends IBasePresenter<View> {
        //图片处理
        void uploadFile(String userId,String postId,int type);

        //视频处理
        void uploadFileToAly(String fileName, String type, int videoLongTime);

        void videoSave(String videoUrl,String imgUrl,String title,String content);
    }
}
