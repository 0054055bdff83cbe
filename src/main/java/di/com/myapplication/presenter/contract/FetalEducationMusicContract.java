/*
 * Contract for prenatal music. The presenter can fetch the whole list or one track by its string
 * id, and the view receives either a list of MusicBean data entries or a single entry.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.MusicBean;

import java.util.List;

/**
 * 胎教音乐
 */

public interface FetalEducationMusicContract {

    interface View extends IBaseView {
        void onShowMusicList(List<MusicBean.DataBean> data);
        void onMusicInfo(MusicBean.DataBean data);
    }

    interface Presenter extends IBasePresenter<View> {

        void getMusicList();

        void getMusicInfo(String musicId);
    }
}
