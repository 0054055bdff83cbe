/*
 * Contract for the cradle home feed, whose view extends ICommunityView rather than IBaseView. The
 * presenter loads index data, banners, coupons, posts, recommended goods, pregnancy dates,
 * prenatal reminders and weekly essentials, and the view has its own callback for each. Like and
 * cancel-like requests carry an int list position beside the post id, and the like result
 * callbacks take only an int position.
 */
package di.com.myapplication.presenter.contract;

import android.util.Pair;
import android.util.SparseArray;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.ICommunityView;
import di.com.myapplication.mode.bean.AdBanner;
import di.com.myapplication.mode.bean.BbMmChange;
import di.com.myapplication.mode.bean.CommodityDetailsBean;
import di.com.myapplication.mode.bean.CouponInfo;
import di.com.myapplication.mode.bean.EssentialPregnancyBean;
import di.com.myapplication.mode.bean.PregnancyDate;
import di.com.myapplication.mode.bean.PrenatalRemindData;

import java.util.List;

/**
 * BBS摇篮
 */

public interface  CradleContract {

    interface View extends ICommunityView {

        void showBanner(List<AdBanner.ListBean> mTopAdBannerList);

        void showCoupon(CouponInfo couponInfo);

        /**
         * The list is typed as Object, so the view must tell its element types apart itself.
         */
        void showContent(List<Object> listBeans);

        void receiveSuccess();

        void recommendResult(CommodityDetailsBean commodityDetailsBean);

        void recommendFail();

        /**
         * The changes arrive keyed by int in a SparseArray rather than in a List.
         */
        void showBmChange(SparseArray<BbMmChange> listArray);

        void showPregnancyDateList(List<PregnancyDate> pregnancyDateList);

        void prenatalRemindData(List<PrenatalRemindData.DataBean> dataBeans);

        void showEssentialPregnancyData(List<EssentialPregnancyBean.DataBean> dataBeans);

        //用户对帖子（文章）点赞反馈
        void postUpResult(int position);

        //用户取消对帖子（文章）点赞反馈
        void postCancelResult(int position);
    }

    interface Presenter extends IBasePresenter<View> {

        /**
         * Takes a Pair of two Long values that the interface leaves unnamed, so their meaning is
         * set by the implementation.
         */
        void getIndexData(Pair<Long, Long> timestamp);

        void getAdBanner();

        void getCoupon(int couponId);

        void receiveCoupon(int couponId);

        void getPostList(int pageNum, String labelName);

        void getRecommendCommodityInfo(String mRecommendCommodityId);

        //点赞与取消点赞
        void postUp(int postId, int position);

        void postCancelUp(int postId, int position);

        void getPregnancyDateList(String userId);

        void getPrenatalRemindData(String userId,int reminderId);

        void getEssentialPregnancyData(int week);
    }
}
