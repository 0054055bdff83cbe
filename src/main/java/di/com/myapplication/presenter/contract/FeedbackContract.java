/*
 * Contract for submitting feedback. The presenter takes a list of file paths with type, content
 * and phone strings, and the view gets a result typed only as Object.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;

import java.util.List;

/**
 * 意见反馈
 */

public interface FeedbackContract {

    interface View extends IBaseView {
        void uploadResult(Object object);
    }

    interface Presenter extends IBasePresenter<View> {
        void uploadFile(List<String> filePath, String suggestType,String suggestContent, String suggestPhone);
    }
}
