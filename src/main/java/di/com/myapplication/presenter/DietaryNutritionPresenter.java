/*
 * Serves a diet and nutrition screen. Each public request method builds a Retrofit call through
 * RetrofitManager and hands it to HttpHelper with a listener. On success it reshapes the response
 * and pushes it to the view only when mView and mView.get() are both non-null. getFoodList groups
 * a day's diet records by meal label, sums their energy per meal into the kcal fields and zeroes
 * them after reporting; getDietaryRecord turns six meal JSON strings into headed, padded recipe
 * sections and then keeps one meal's items by time of day in getMealBean. The kcal fields,
 * sparseArray and mealBeanList are instance state reused across every response, and failures are
 * either ignored or only logged.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;
import android.util.SparseArray;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.bean.DietaryBanner;
import di.com.myapplication.mode.bean.DietaryRecordBean;
import di.com.myapplication.mode.bean.DietaryTipsInfo;
import di.com.myapplication.mode.bean.DieteticDropsFoodInfo;
import di.com.myapplication.mode.bean.DieteticDropsSection;
import di.com.myapplication.mode.bean.MealBean;
import di.com.myapplication.mode.bean.RecipeInfo;
import di.com.myapplication.mode.bean.RecipeSection;
import di.com.myapplication.mode.bean.SecretBooksBean;
import di.com.myapplication.mode.bean.WeightRecordBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.DietaryNutritionContract;
import di.com.myapplication.util.GsonHelper;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.TimeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class DietaryNutritionPresenter extends BasePresenter<DietaryNutritionContract.View> implements DietaryNutritionContract.Presenter {
    /**
     * Meal labels compared against ListBean.getMeal(); the keys 1 to 4 used in sparseArray and
     * getDieteticDropsFoodList follow this order, and calculationKcal totals only the first three.
     */
    public static final String DIT_TYPE_1 = "早餐";
    public static final String DIT_TYPE_2 = "午餐";
    public static final String DIT_TYPE_3 = "晚餐";
    public static final String DIT_TYPE_4 = "加餐";
    /**
     * getFoodList always asks for page 1 with 30 records per page.
     */
    public static final int PAGE = 1;
    public static final int PAGE_SIZE = 30;
    /**
     * Running energy totals for the first three meal labels, filled by calculationKcal.
     * Accumulation and reset both sit inside the same view check in getFoodList, so each reported
     * total covers exactly one response.
     */
    private float kcal1, kcal2, kcal3;
    /**
     * Maps keys 1 to 4 to the meal label seen in the data and is filled by addDietType;
     * getFoodList reads it for header titles. Entries are never removed, so a key set by an
     * earlier response stays set.
     */
    private SparseArray<String> sparseArray = new SparseArray<>(4);
    private List<MealBean> mList = new ArrayList<>();
    /**
     * Result list of getMealBean. The returned list is this field itself, so the next call clears
     * and refills the same object already passed to recommendDietary.
     */
    private List<MealBean> mealBeanList = new ArrayList<>();

    /**
     * 秘籍导读
     */
    @Override
    public void getArticleList(int page, int pageSize, String module, String type) {
        // The first argument is the constant 8, while page, module and type come from the caller.
        Call<HttpResponse> responseCall = RetrofitManager.getInstance().getHttpApiService().
                getArticleList(8, page, module, type);
        // HttpHelper decodes the response into SecretBooksBean before onSuccess, and the view
        // receives only its list.
        HttpHelper.requestHttp(responseCall, SecretBooksBean.class, new OnResonseListener<SecretBooksBean>() {
            @Override
            public void onSuccess(SecretBooksBean result) {
                if (mView != null && mView.get() != null) {
                    mView.get().showArticleList(result.getList());
                }
            }

            // Failures are ignored here, so the view gets no callback at all.
            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    /**
     * 获取禁忌信息
     */
    @Override
    public void getRandomTaboo() {
        // Unlike the article request, this one receives the raw ResponseBody and parses it by
        // hand.
        Call<ResponseBody> responseCall = RetrofitManager.getInstance().getHttpApiService().getRandomTaboo();
        HttpHelper.requestDefaultHttp(responseCall, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    // string() reads the whole body and can throw IOException; that exception and
                    // JSONException are caught below and only printed.
                    String jsonStr = result.string().trim();
                    DietaryTipsInfo data = null;
                    if (!TextUtils.isEmpty(jsonStr)) {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // The body counts as successful when its code field is "0" or "200".
                        // optString returns an empty string for a missing code, which matches
                        // neither, so nothing is shown.
                        if ((null != jsonObject && jsonObject.optString("code").equals("0")) || jsonObject.optString("code").equals("200")) {
                            // The same text is parsed a second time with Gson into the typed bean.
                            // The view is updated only when the bean and its data are both
                            // non-null.
                            data = GsonHelper.json2Bean(jsonStr, DietaryTipsInfo.class);
                            if (data != null && data.getData() != null && mView != null && mView.get() != null) {
                                mView.get().showDietaryTipsList(data.getData());
                            }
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

            }
        });
    }

    /**
     * 获取体重记录
     */
    @Override
    public void getWeightRecord() {
        // Fetches weekly weight records and applies the same hand-parsed code check as
        // getRandomTaboo.
        Call<ResponseBody> responseCall = RetrofitManager.getInstance().getHttpApiService().getWeigthWeek();
        HttpHelper.requestDefaultHttp(responseCall, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    String jsonStr = result.string().trim();
                    if (!TextUtils.isEmpty(jsonStr)) {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        if ((null != jsonObject && jsonObject.optString("code").equals("0")) || jsonObject.optString("code").equals("200")) {
                            // Gson maps the same text into WeightRecordBean, and its data is
                            // handed to the view as is.
                            WeightRecordBean data = GsonHelper.json2Bean(jsonStr, WeightRecordBean.class);
                            if (mView != null && mView.get() != null) {
                                mView.get().showWeightRecordView(data.getData());
                            }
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

            }
        });
    }

    /**
     * 获取指定日期的饮食记录
     */
    @Override
    public void getFoodList(String time) {
        // The request needs the stored user id. An empty uid or time ends the call with no request
        // and no view update.
        final String uid = AccountManager.getInstance().getSpUid();
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(time)) {
            return;
        }
        // Normalises the date before sending. With at least three dash-separated parts,
        // single-digit parts such as "3" and "9" become "03" and "09"; with fewer parts the time
        // is sent unchanged.
        String[] date = dateSplit(time);
        String times = time;
        if (date != null && date.length >= 3) {
            times = getNewDate(date[0], date[1], date[2]);
        }
        // Integer.valueOf throws NumberFormatException if uid is not numeric, and nothing in this
        // method catches it.
        Call<HttpResponse> responseCall = RetrofitManager.getInstance().getHttpApiService().getDietList(Integer.valueOf(uid), times, PAGE, PAGE_SIZE);
        HttpHelper.requestHttp(responseCall, DieteticDropsFoodInfo.class, new OnResonseListener<DieteticDropsFoodInfo>() {
            @Override
            public void onSuccess(DieteticDropsFoodInfo info) {
                if (info != null) {
                    // A local list that shadows the field of the same name. It ends up holding
                    // headers and records in DIT_TYPE_1 to DIT_TYPE_4 order.
                    List<DieteticDropsSection> mList = new ArrayList<>();
                    // Keys 1 to 4 are present whenever the input had records, possibly with empty
                    // lists. For null or empty input the array has no keys, get returns null, and
                    // the checks below skip every group.
                    SparseArray<List<DieteticDropsSection>> listSparseArray = getDieteticDropsFoodList(info.getList());
                    if (listSparseArray == null) {
                        return;
                    }

                    // Each non-empty group is preceded by a header section titled from
                    // sparseArray. addDietType ran for these same records just before, so the
                    // title is set; empty groups get no header.
                    if (listSparseArray.get(1) != null && !listSparseArray.get(1).isEmpty()) {
                        DieteticDropsSection section1 = new DieteticDropsSection(true, sparseArray.get(1));
                        mList.add(section1);
                        mList.addAll(listSparseArray.get(1));
                    }
                    if (listSparseArray.get(2) != null && !listSparseArray.get(2).isEmpty()) {
                        DieteticDropsSection section2 = new DieteticDropsSection(true, sparseArray.get(2));
                        mList.add(section2);
                        mList.addAll(listSparseArray.get(2));
                    }
                    if (listSparseArray.get(3) != null && !listSparseArray.get(3).isEmpty()) {
                        DieteticDropsSection section3 = new DieteticDropsSection(true, sparseArray.get(3));
                        mList.add(section3);
                        mList.addAll(listSparseArray.get(3));
                    }
                    if (listSparseArray.get(4) != null && !listSparseArray.get(4).isEmpty()) {
                        DieteticDropsSection section4 = new DieteticDropsSection(true, sparseArray.get(4));
                        mList.add(section4);
                        mList.addAll(listSparseArray.get(4));
                    }
                    if (mView != null && mView.get() != null) {
                        // calculationKcal adds each record's total energy into the fields, which
                        // are shown and then zeroed. Example: two DIT_TYPE_1 records with totals
                        // "120.0" and "80.0" give kcal1 = 200.0, and DIT_TYPE_4 records add
                        // nothing.
                        calculationKcal(mList);
                        mView.get().showDietaryRecordView(kcal1, kcal2, kcal3);
                        kcal1 = 0;
                        kcal2 = 0;
                        kcal3 = 0;
                    }
                }
            }

            @Override
            public void onFail(String error_msg) {
            }
        });
    }

    /**
     * 获取今日推荐食谱
     */
   @Override
    public void getDietaryRecord(String energy) {
       LogUtil.e("nutrition" , "getRecipesData:energy---- "+ energy );

        // energy is passed straight through to the recipe endpoint.
        Call<HttpResponse> responseCall = RetrofitManager.getInstance().getHttpApiService().getToDayRecipes(energy);
        HttpHelper.requestHttp(responseCall, RecipeInfo.class, new OnResonseListener<RecipeInfo>() {
            @Override
            public void onSuccess(RecipeInfo result) {
                if (result != null) {
                    RecipeSection section;
                    List<RecipeSection> sectionList;
                    // Flat list of six groups in fixed order: 早餐, 早加餐, 午餐, 午加餐, 晚餐 and 晚加餐.
                    ArrayList<RecipeSection> objectArrayList = new ArrayList<>();
                    if (!objectArrayList.isEmpty()) {
                        objectArrayList.clear();
                    }
                    //早餐
                    section = new RecipeSection(true, "早餐", "热量大约为" + String.valueOf(getMealKcal(result.getBreakfast())) + "kcal");
                    // Each header carries its label and a kcal text from getMealKcal. The items
                    // follow, padded to a multiple of three by addSeizeASeatItem, and getMealList
                    // tags each item with the same label so getMealBean can filter on it.
                    objectArrayList.add(section);
                    sectionList = getMealList(result.getBreakfast(),"早餐");
                    objectArrayList.addAll(addSeizeASeatItem(sectionList));
                    //早加餐
                    section = new RecipeSection(true, "早加餐", "热量大约为" + String.valueOf(getMealKcal(result.getBreakfastAdd())) + "kcal");
                    objectArrayList.add(section);
                    sectionList = getMealList(result.getBreakfastAdd(),"早加餐");
                    objectArrayList.addAll(addSeizeASeatItem(sectionList));
                    //午餐
                    section = new RecipeSection(true, "午餐", "热量大约为" + String.valueOf(getMealKcal(result.getLunch())) + "kcal");
                    objectArrayList.add(section);
                    sectionList = getMealList(result.getLunch(),"午餐");
                    objectArrayList.addAll(addSeizeASeatItem(sectionList));
                    //午加餐
                    section = new RecipeSection(true, "午加餐", "热量大约为" + String.valueOf(getMealKcal(result.getLunchAdd())) + "kcal");
                    objectArrayList.add(section);
                    sectionList = getMealList(result.getLunchAdd(),"午加餐");
                    objectArrayList.addAll(addSeizeASeatItem(sectionList));
                    //晚餐
                    section = new RecipeSection(true, "晚餐", "热量大约为" + String.valueOf(getMealKcal(result.getDinner())) + "kcal");
                    objectArrayList.add(section);
                    sectionList = getMealList(result.getDinner(),"晚餐");
                    objectArrayList.addAll(addSeizeASeatItem(sectionList));
                    //晚加餐
                    section = new RecipeSection(true, "晚加餐", "热量大约为" + String.valueOf(getMealKcal(result.getDinnerAdd())) + "kcal");
                    objectArrayList.add(section);
                    sectionList = getMealList(result.getDinnerAdd(),"晚加餐");
                    objectArrayList.addAll(addSeizeASeatItem(sectionList));
                    // The assembled sections are stored back on result, which getMealBean reads
                    // through getList().
                    result.setList(objectArrayList);

                    // Fallback label, used only when the time filter keeps no items; otherwise the
                    // first kept item's type is sent with the list.
                    String type = "早餐";
                    if (mView != null && mView.get() != null) {
                        // Returns the shared mealBeanList field rather than a new list.
                        List<MealBean> list = getMealBean(result);
                        if (list != null && !list.isEmpty()) {
                            type = list.get(0).getType();
                        }
                        mView.get().recommendDietary(list , type);
                    }
                }

            }

            @Override
            public void onFail(String error_msg) {
                // Failure is only logged, and the view is not told.
                LogUtil.e("nutrition", "onFail: " + error_msg);
            }
        });
    }

    /**
     * 推荐饮食
     */
    private List<MealBean> getMealBean(RecipeInfo info) {
        // Cleared first because the field is reused between calls.
        mealBeanList.clear();
        List<RecipeSection> list = info.getList();
        LogUtil.e("nutrition" , "getMealBean: "+ list.toString());
        // Sections whose t is null, and items with an empty type, are skipped. Only labelled meal
        // items reach the time filter.
        for (int i = 0; i < list.size(); i++) {
            MealBean bean = list.get(i).t;
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.getType())) {
                    // Cutoffs are tested from latest to earliest, and only the first one
                    // getTimeJudge accepts decides which single label is kept. The result
                    // therefore holds items of one meal only.
                    if (TimeUtils.getTimeJudge("20:00")) {
                        if (bean.getType().equals("晚加餐")) {
                            mealBeanList.add(list.get(i).t);
                        }

                    } else if (TimeUtils.getTimeJudge("17:00")) {
                        if (bean.getType().equals("晚餐")) {
                            mealBeanList.add(list.get(i).t);
                        }
                    } else if (TimeUtils.getTimeJudge("13:00")) {
                        if (bean.getType().equals("午加餐")) {
                            mealBeanList.add(list.get(i).t);
                        }
                    } else if (TimeUtils.getTimeJudge("11:00")) {
                        if (bean.getType().equals("午餐")) {
                            mealBeanList.add(list.get(i).t);
                        }
                    } else if (TimeUtils.getTimeJudge("09:00")) {
                        if (bean.getType().equals("早加餐")) {
                            mealBeanList.add(list.get(i).t);
                        }
                    } else if (TimeUtils.getTimeJudge("00:00")) {
                        if (bean.getType().equals("早餐")) {
                            mealBeanList.add(list.get(i).t);
                        }
                    }
                }
            }

        }
        return mealBeanList;
    }



    private List<DietaryBanner> getDietaryBannerData() {
        List<DietaryBanner> mList = new ArrayList<>();
        DietaryBanner banner = new DietaryBanner();

        banner.setTitle("膳食营养指导");
        banner.setContent("科学指导准妈妈孕期膳食");
        mList.add(banner);
        return mList;
    }

    private List<DietaryRecordBean> getDietaryRecordData() {
        List<DietaryRecordBean> mList = new ArrayList<>();
        DietaryRecordBean recordBean2 = new DietaryRecordBean();
        recordBean2.setTitle("58.5111kg");
        recordBean2.setContent("BMi 233422233kg/平方米");
        mList.add(recordBean2);
        return mList;

    }

    /**
     * Records which meal labels have appeared, keyed 1 to 4 in DIT_TYPE order. The stored value
     * always equals the matching constant, so the key alone decides the header text. Null records
     * or records with an empty meal are ignored.
     */
    private void addDietType(DieteticDropsFoodInfo.ListBean listBean) {
        if (listBean == null || TextUtils.isEmpty(listBean.getMeal())) {
            return;
        }
        if (listBean.getMeal().equals(DIT_TYPE_1)) {
            sparseArray.put(1, listBean.getMeal());
        }
        if (listBean.getMeal().equals(DIT_TYPE_2)) {
            sparseArray.put(2, listBean.getMeal());
        }
        if (listBean.getMeal().equals(DIT_TYPE_3)) {
            sparseArray.put(3, listBean.getMeal());
        }
        if (listBean.getMeal().equals(DIT_TYPE_4)) {
            sparseArray.put(4, listBean.getMeal());
        }

    }

    /**
     * Splits records into four lists keyed 1 to 4 by meal label. It calls addDietType for each
     * record so that header titles exist, and sets each record's total energy from its food items
     * before wrapping it. Records with any other label are dropped. On null or empty input it
     * returns an empty SparseArray with no keys.
     */
    private SparseArray<List<DieteticDropsSection>> getDieteticDropsFoodList(List<DieteticDropsFoodInfo.ListBean> listBean) {

        SparseArray<List<DieteticDropsSection>> sparseArrayList = new SparseArray<>(4);
        DieteticDropsFoodInfo.ListBean listBean1, listBean2, listBean3, listBean4;
        List<DieteticDropsSection> sectionList1 = new ArrayList<>();
        List<DieteticDropsSection> sectionList2 = new ArrayList<>();
        List<DieteticDropsSection> sectionList3 = new ArrayList<>();
        List<DieteticDropsSection> sectionList4 = new ArrayList<>();
        if (listBean == null || listBean.isEmpty()) {
            return sparseArrayList;
        }
        for (int i = 0; i < listBean.size(); i++) {
            addDietType(listBean.get(i));
            if (listBean.get(i) != null && !TextUtils.isEmpty(listBean.get(i).getMeal())) {
                if (listBean.get(i).getMeal().equals(DIT_TYPE_1)) {
                    listBean1 = listBean.get(i);
                    // setTotalEnergy writes onto the response bean itself, and calculationKcal
                    // later parses that value back.
                    listBean1.setTotalEnergy(getTotalEnergy(listBean1.getUserFoodViews()));
                    DieteticDropsSection section1 = new DieteticDropsSection(listBean1);
                    sectionList1.add(section1);
                }
                if (listBean.get(i).getMeal().equals(DIT_TYPE_2)) {
                    listBean2 = listBean.get(i);
                    listBean2.setTotalEnergy(getTotalEnergy(listBean2.getUserFoodViews()));
                    DieteticDropsSection section2 = new DieteticDropsSection(listBean2);
                    sectionList2.add(section2);
                }
                if (listBean.get(i).getMeal().equals(DIT_TYPE_3)) {
                    listBean3 = listBean.get(i);
                    listBean3.setTotalEnergy(getTotalEnergy(listBean3.getUserFoodViews()));
                    DieteticDropsSection section3 = new DieteticDropsSection(listBean3);
                    sectionList3.add(section3);
                }
                if (listBean.get(i).getMeal().equals(DIT_TYPE_4)) {
                    listBean4 = listBean.get(i);
                    listBean4.setTotalEnergy(getTotalEnergy(listBean4.getUserFoodViews()));
                    DieteticDropsSection section4 = new DieteticDropsSection(listBean4);
                    sectionList4.add(section4);
                }


            }


        }
        sparseArrayList.put(1, sectionList1);
        sparseArrayList.put(2, sectionList2);
        sparseArrayList.put(3, sectionList3);
        sparseArrayList.put(4, sectionList4);
        return sparseArrayList;
    }

    //累加当前饮食的所有热量
    private String getTotalEnergy(List<DieteticDropsFoodInfo.ListBean.UserFoodViewsBean> foodListBeans) {
        // Sums the energy of each food item, skipping zero values. The result is a float string:
        // items of 150, 0 and 50 give "200.0". A null food list would throw NullPointerException.
        float totalEnergy = 0;
        for (int i = 0; i < foodListBeans.size(); i++) {
            DieteticDropsFoodInfo.ListBean.UserFoodViewsBean listBean = foodListBeans.get(i);
            if (listBean.getEnergy() != 0) {
                totalEnergy += Float.valueOf(listBean.getEnergy());
            }
        }
        return String.valueOf(totalEnergy);
    }

    /**
     * Returns null for a null or empty date; otherwise returns the dash-separated parts, of which
     * getFoodList needs at least three.
     */
    public String[] dateSplit(String date) {
        String[] s = null;
        if (!TextUtils.isEmpty(date)) {
            s = date.split("-");
        }
        return s;
    }

    /**
     * Pads only a one-character month or day with a leading zero, and the year passes through
     * untouched. Parts "7" and "12" give "07" and "12".
     */
    public String getNewDate(String year, String month, String day) {
        String fmMonth = month;
        String fmDay = day;
        if (fmMonth.length() == 1) {
            fmMonth = "0" + fmMonth;
        }
        if (fmDay.length() == 1) {
            fmDay = "0" + fmDay;
        }
        String fmDate = year + "-" + fmMonth + "-" + fmDay;
        return fmDate;
    }

    /**
     * Adds each record's total energy into kcal1, kcal2 or kcal3 by meal label. Header sections
     * and DIT_TYPE_4 records add nothing. Values add onto whatever the fields already hold, so the
     * caller must zero them afterwards, as getFoodList does.
     */
    private void calculationKcal(List<DieteticDropsSection> list) {
        for (int i = 0; i < list.size(); i++) {
            DieteticDropsFoodInfo.ListBean bean = list.get(i).t;
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.getTotalEnergy())) {
                    // getMeal is not null-checked here. Records only got into the list after a
                    // non-empty meal check in getDieteticDropsFoodList.
                    if (bean.getMeal().equals("早餐")) {
                        kcal1 += Float.parseFloat(bean.getTotalEnergy());
                    } else if (bean.getMeal().equals("午餐")) {
                        kcal2 += Float.parseFloat(bean.getTotalEnergy());
                    } else if (bean.getMeal().equals("晚餐")) {
                        kcal3 += Float.parseFloat(bean.getTotalEnergy());
                    }
                }
            }
        }

    }

    //封装饮食列表
    private List<RecipeSection> getMealList(String mealString , String type){
        // Always returns a mutable list, because addSeizeASeatItem appends to it in place. Empty
        // or null JSON gives an empty list.
        List<RecipeSection> sectionList = new ArrayList<>();
        if (TextUtils.isEmpty(mealString)) {
            return sectionList;
        }
        // Each parsed item is copied into a new MealBean whose last argument is the group label,
        // which getMealBean later filters on.
        ArrayList<MealBean> mealBeans1 = GsonHelper.jsonArray2List(MealBean.class, mealString);
        for (int i = 0; i < mealBeans1.size(); i++) {
            if (mealBeans1.get(i)!=null){
                RecipeSection  section = new RecipeSection (new MealBean(mealBeans1.get(i).getKcal(), mealBeans1.get(i).getImg(),
                        mealBeans1.get(i).getOil(), mealBeans1.get(i).getSalt(), mealBeans1.get(i).getName(), mealBeans1.get(i).getWeight(),type));
                sectionList.add(section);
            }
        }
        return sectionList;
    }
    //热量
    private  Integer getMealKcal(String mealString){
        // Sums the integer before the first underscore of each kcal string: "300_a" and "150_b"
        // give 450. A kcal string with no underscore adds nothing, and a non-numeric prefix throws
        // NumberFormatException.
        int sum = 0;
        if (TextUtils.isEmpty(mealString)) {
            return sum;
        }
        ArrayList<MealBean> mealBeans1 = GsonHelper.jsonArray2List(MealBean.class, mealString);
        for (int i = 0; i < mealBeans1.size(); i++) {
            if (mealBeans1.get(i)!=null && !TextUtils.isEmpty(mealBeans1.get(i).getKcal())){
                int  position = mealBeans1.get(i).getKcal().indexOf("_");
                String newString  = position >= 0 ? mealBeans1.get(i).getKcal().substring(0 ,position) : "";
                if (!TextUtils.isEmpty(newString)) {
                    sum += Integer.parseInt(newString);
                }
            }
        }
        return  sum;
    }

    //补齐占位项，使每组数量为3的倍数
    private List<RecipeSection> addSeizeASeatItem(List<RecipeSection> list) {
        // Pads the list in place so its size is a multiple of three: 4 items get 2 blank entries
        // to reach 6, and 5 items get 1. An empty list, or one already divisible by three, is
        // returned unchanged.
        if (list != null && !list.isEmpty()) {
            if(list.size()%3 == 1 ){
                RecipeSection section1 = new RecipeSection (new MealBean(null, null, null, null, null, null ,null));
                RecipeSection section2 = new RecipeSection (new MealBean(null, null, null, null, null, null ,null));
                list.add(section1);
                list.add(section2);
            }else if (list.size()%3 == 2){
                RecipeSection  section1 = new RecipeSection (new MealBean(null, null, null, null, null, null ,null));
                list.add(section1);
            }
        }
        return list;
    }

}
