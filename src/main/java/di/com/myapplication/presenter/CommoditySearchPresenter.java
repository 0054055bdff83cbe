/*
 * Manages keyword search for goods: local search history, paged search results and hot search
 * words. History lives in SPUtils under KEY_SEARCH_HISTORY as one comma-terminated string, newest
 * first. getSearchHistory splits that string into a list, and saveSearchHistory moves an entry to
 * the front. search requests 8 items per page and passes the parsed list to the view. hotSearch
 * parses the raw JSON body and hands its data to the view when the code is "0" or "200".
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.HotSearch;
import di.com.myapplication.mode.bean.SearchCommodityBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.CommoditySearchContract;
import di.com.myapplication.util.GsonHelper;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.SPUtils;
import di.com.myapplication.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CommoditySearchPresenter extends BasePresenter<CommoditySearchContract.View> implements CommoditySearchContract.Presenter {

    /**
     * Preference key for the history string; e.g. saving "a" then "b" stores "b,a,".
     */
    public static final String KEY_SEARCH_HISTORY = "search_history";

    @Override
    public void getSearchHistory() {
        // split drops the trailing empty piece, so "b,a," gives [b, a]. An empty stored string
        // gives one empty element, which is cleared below so the view gets an empty list.
        String[] tmpHistory = SPUtils.getInstance().getString(KEY_SEARCH_HISTORY, "").split(",");
        ArrayList<String> historyList = new ArrayList<>(Arrays.asList(tmpHistory));
        if (historyList.size()==1&&historyList.get(0).equals("")){
            historyList.clear();
        }
        if (mView!=null&&mView.get()!=null){
            mView.get().showSearchHistory(historyList);
        }
    }

    @Override
    public void saveSearchHistory(String inputText) {
        saveSearchHistory1(inputText);
    }

    @Override
    public void search(String keyWord, int pageNum) {
        // The page size is fixed at 8, and failures are not reported to the view.
        Call<HttpResponse> responseCall = RetrofitManager.getInstance().getHttpApiService().getSearchQuery(keyWord, 8, pageNum);
        HttpHelper.requestHttp(responseCall, SearchCommodityBean.class, new OnResonseListener<SearchCommodityBean>() {
            @Override
            public void onSuccess(SearchCommodityBean result) {
                if (isViewAttached()) {
                    getView().showCommodity(result.getList());
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    @Override
    public void hotSearch() {
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getHotSearchWords();
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                String jsonStr;
                try {
                    // The body is parsed twice: once as a JSONObject to check the code, then by
                    // GsonHelper into a HotSearch bean.
                    jsonStr = result.string().trim();
                    if (!TextUtils.isEmpty(jsonStr)) {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        if (jsonObject != null && jsonObject.optString("code").equals("0") || jsonObject.optString("code").equals("200")) {
                            HotSearch data = GsonHelper.json2Bean(jsonStr, HotSearch.class);
                            if (isViewAttached()) {
                                getView().showHotSearch(data.getData());
                            }
                        } else {
                            LogUtil.e("devlog", "onSuccess: get data fail ");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error_msg) {
                ToastUtils.showShort("获取数据失败！");
            }
        });
    }

    /**
     * Does nothing for empty input; otherwise the stored string is rewritten with inputText first.
     * If history is empty, it becomes inputText followed by a comma.
     */
    private void saveSearchHistory1(String inputText) {
        if (!TextUtils.isEmpty(inputText)) {
            String longHistory = SPUtils.getInstance().getString(KEY_SEARCH_HISTORY);
                if (!TextUtils.isEmpty(longHistory)){
                    String[] tmpHistory = longHistory.split(",");
                    ArrayList<String> historyList = new ArrayList<>(Arrays.asList(tmpHistory));
                    // A stored string made only of commas, e.g. ",", splits to an empty list and
                    // takes the else branch, which resets history to the new entry.
                    if (historyList.size()>0){
                        // move the entry to the front, keeping at most 10 entries
                        for (int i = 0; i < historyList.size(); i++) {
                            // Only the first equal entry is removed, so any later duplicates stay.
                            if (inputText.equals(historyList.get(i))) {
                                historyList.remove(i);
                                break;
                            }
                        }
                        historyList.add(0, inputText);
                        // Only one entry is dropped, which is enough when the stored list held at
                        // most 10. For example, 10 old entries plus a new one gives 11, and the
                        // oldest is removed.
                        if (historyList.size() > 10) {
                            historyList.remove(historyList.size() - 1);
                        }
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < historyList.size(); i++) {
                            // Each entry gets a trailing comma, e.g. [c, b, a] is stored as
                            // "c,b,a,", which matches what the else branches write.
                            sb.append(historyList.get(i) + ",");
                        }
                        SPUtils.getInstance().put(KEY_SEARCH_HISTORY, sb.toString());
                    }else {
                        SPUtils.getInstance().put(KEY_SEARCH_HISTORY, inputText + ",");
                    }
                }else {
                    SPUtils.getInstance().put(KEY_SEARCH_HISTORY,inputText+",");
                }
        }
    }
}
