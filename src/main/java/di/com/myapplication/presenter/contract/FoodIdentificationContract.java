/*
 * Contract for photo food recognition. The presenter's upload takes a string food id and a Bitmap
 * image, and the view receives a list of FoodIdentificationResult data beans.
 */
package di.com.myapplication.presenter.contract;

import android.graphics.Bitmap;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.FoodIdentificationResult;

import java.util.List;

/**
 * 拍照识食
 */

public interface FoodIdentificationContract {

    interface View extends IBaseView {
        void photographResult(List<FoodIdentificationResult.DataBean> dataBeans);
    }

    interface Presenter extends IBasePresenter<View> {
        void upload(String foodId, Bitmap fileName);
    }
}
