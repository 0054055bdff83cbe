/*
 * Supplies the profile screen: a fixed menu built locally and handed over synchronously, a sign-in
 * request, and a query of the sign-in state. The two network calls go through
 * HttpHelper.requestHttp with a bean class and reach the view only when it is still attached.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.R;
import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.MyHomeData;
import di.com.myapplication.mode.bean.SignInQueryResult;
import di.com.myapplication.mode.bean.SignInResult;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.MyContract;
import di.com.myapplication.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 我的
 */
public class MyPresenter extends BasePresenter<MyContract.View> implements MyContract.Presenter {

    @Override
    public void getMyHomeInfo() {
        // No network is used; the menu list is rebuilt on every call.
        if(mView!=null && mView.get()!=null) {
            mView.get().showMyHome(getMyHomeData());
        }
    }

    @Override
    public void goSignIn() {
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getSignIn();
        HttpHelper.requestHttp(call, SignInResult.class, new OnResonseListener<SignInResult>() {
            @Override
            public void onSuccess(SignInResult result) {
                if (mView != null && mView.get() != null) {
                    // The server's score message is toasted only when non-empty and only while the
                    // view is attached, before signInSuccess is called.
                    if (!TextUtils.isEmpty(result.getScoreMsg())){
                        ToastUtils.showShort(result.getScoreMsg());
                    }
                    mView.get().signInSuccess();
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    @Override
    public void getIsSignIn() {
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getIsSignIn();
        HttpHelper.requestHttp(call, SignInQueryResult.class, new OnResonseListener<SignInQueryResult>() {
            @Override
            public void onSuccess(SignInQueryResult result) {
                if (mView != null && mView.get() != null) {
                    // Only the boolean from isIsSignIn is passed on.
                    mView.get().isSignIn(result.isIsSignIn());
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    /**
     * 我的界面模拟数据
     */
    private List<MyHomeData> getMyHomeData() {
        List<MyHomeData> dataList = new ArrayList<>();
        // The three arrays are parallel: entry i takes icon i, title i and action i, so all three
        // must be edited together and keep the same length. Example: i = 3 pairs
        // R.mipmap.my_video, R.string.my_video and action 8.
        int imageUrl[] = new int[]{R.mipmap.ic_collection_my_xxhdpi, R.mipmap.ic_reply_my_xxhdpi, R.mipmap.ic_post_my_xxhdpi,R.mipmap.my_video,
                R.mipmap.ic_setting_my_xxhdpi};
        int title[] = new int[]{R.string.my_collection,R.string.my_reply, R.string.my_post,R.string.my_video,
                R.string.my_setting};
        int action[] = new int[]{3, 4, 5,8,
                6};

        // The bound comes from imageUrl only; a shorter title or action array would throw
        // ArrayIndexOutOfBoundsException.
        for (int i=0;i<imageUrl.length;i++){
            MyHomeData remindData = new MyHomeData();
            // Resource ids are stored as decimal strings, so a consumer must parse them back to
            // int before using them as resources.
            remindData.setImageUrl(imageUrl[i]+"");
            remindData.setTitle(title[i]+"");
            remindData.setActionUrl(action[i]);
            dataList.add(remindData);
        }

        return dataList;
    }
}
