/*
 * Loads one user's diet records for a date and turns them into a flat, sectioned list for the
 * view. getFootList pads the date to a two-digit month and day, then requests the first page of
 * records for the stored uid. getDieteticDropsFoodList sorts the records into four meal buckets
 * and fills in each record's total energy. While it does this, addDietType fills the sparseArray
 * field with the meal labels. The success callback reads those labels as header titles, so the
 * grouping must run before any header is built.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;
import android.util.SparseArray;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.bean.DieteticDropsFoodInfo;
import di.com.myapplication.mode.bean.DieteticDropsSection;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.DieteticDropsContract;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class DieteticDropsPresenter extends BasePresenter<DieteticDropsContract.View> implements DieteticDropsContract.Presenter {
    /**
     * Each record's meal string is compared with these four labels using equals. In both sparse
     * arrays, keys 1 to 4 stand for DIT_TYPE_1 to DIT_TYPE_4.
     */
    public static final String DIT_TYPE_1 = "早餐";//饮食类型
    public static final String DIT_TYPE_2 = "午餐";//饮食类型
    public static final String DIT_TYPE_3 = "晚餐";//饮食类型
    public static final String DIT_TYPE_4 = "加餐";//饮食类型
    /**
     * Every request asks for page 1 with up to PAGE_SIZE records, so only the first 30 records for
     * a date are ever requested.
     */
    public static final int PAGE = 1;
    public static final int PAGE_SIZE = 30;
    /**
     * Maps keys 1 to 4 to the meal label seen in the data and supplies the section header titles.
     * It lives as long as the presenter, so labels put there by earlier calls stay.
     */
    private SparseArray<String> sparseArray;

    public DieteticDropsPresenter() {
        sparseArray = new SparseArray<>(4);
    }

    @Override
    public void getFootList(String date) {
        String uid = AccountManager.getInstance().getSpUid();
        // Without a stored uid or a date, no request is sent and the view is not updated.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(date)) {
            return;
        }
        String[] strings = dateSplit(date);
        String newDate = date;
        // If the split gives at least three parts, the date is rebuilt with padding: parts "2024",
        // "3" and "7" become "2024-03-07". Otherwise the date string is sent unchanged.
        if (strings != null && strings.length >= 3)
            newDate = getNewDate(strings[0], strings[1], strings[2]);
        // The uid is parsed with Integer.valueOf, so a stored uid that is not numeric throws
        // NumberFormatException here.
        Call<HttpResponse> httpCall = RetrofitManager.getInstance().getHttpApiService().getDietList(Integer.valueOf(uid), newDate, PAGE, PAGE_SIZE);
        HttpHelper.requestHttp(httpCall, DieteticDropsFoodInfo.class, new OnResonseListener<DieteticDropsFoodInfo>() {
            @Override
            public void onSuccess(DieteticDropsFoodInfo dieteticDropsFoodInfo) {
                if (dieteticDropsFoodInfo != null) {
                    List<DieteticDropsSection> mList = new ArrayList<>();
                    // This call also fills sparseArray through addDietType, which is why the
                    // header titles below can be read from that field.
                    SparseArray<List<DieteticDropsSection>> listSparseArray = getDieteticDropsFoodList(dieteticDropsFoodInfo.getList());
                    if (listSparseArray != null) {
                        // When the response list is null or empty, the returned array has no keys,
                        // so every get returns null and the view receives an empty list. Otherwise
                        // each meal with records adds a header section followed by its records, in
                        // the fixed order 1, 2, 3, 4.
                        if (listSparseArray.get(1) != null && !listSparseArray.get(1).isEmpty()) {
                            // A bucket only holds records whose meal equalled this label, and
                            // addDietType stored that same label, so the title is present whenever
                            // this branch runs.
                            DieteticDropsSection dieteticDropsSection1 = new DieteticDropsSection(true, sparseArray.get(1));
                            mList.add(dieteticDropsSection1);
                            mList.addAll(listSparseArray.get(1));
                        }

                        if (listSparseArray.get(2) != null && !listSparseArray.get(2).isEmpty()) {
                            DieteticDropsSection dieteticDropsSection2 = new DieteticDropsSection(true, sparseArray.get(2));
                            mList.add(dieteticDropsSection2);
                            mList.addAll(listSparseArray.get(2));
                        }

                        if (listSparseArray.get(3) != null && !listSparseArray.get(3).isEmpty()) {
                            DieteticDropsSection dieteticDropsSection3 = new DieteticDropsSection(true, sparseArray.get(3));
                            mList.add(dieteticDropsSection3);
                            mList.addAll(listSparseArray.get(3));
                        }

                        if (listSparseArray.get(4) != null && !listSparseArray.get(4).isEmpty()) {
                            DieteticDropsSection dieteticDropsSection4 = new DieteticDropsSection(true, sparseArray.get(4));
                            mList.add(dieteticDropsSection4);
                            mList.addAll(listSparseArray.get(4));
                        }
                        if (mView != null && mView.get() != null)
                            mView.get().showFoodList(mList);
                    }

                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    /**
     * Records the meal label under its key (1 to 4) when it matches one of the four constants.
     * Null records and records with an empty meal are skipped, and other labels are ignored.
     */
    private void addDietType(DieteticDropsFoodInfo.ListBean listBean) {
        if (listBean == null || TextUtils.isEmpty(listBean.getMeal()))
            return;
        if (listBean.getMeal().equals(DIT_TYPE_1))
            sparseArray.put(1, listBean.getMeal());

        if (listBean.getMeal().equals(DIT_TYPE_2))
            sparseArray.put(2, listBean.getMeal());

        if (listBean.getMeal().equals(DIT_TYPE_3))
            sparseArray.put(3, listBean.getMeal());

        if (listBean.getMeal().equals(DIT_TYPE_4))
            sparseArray.put(4, listBean.getMeal());
    }

    private SparseArray<List<DieteticDropsSection>> getDieteticDropsFoodList(List<DieteticDropsFoodInfo.ListBean> listBean) {
        SparseArray<List<DieteticDropsSection>> sparseArrayList = new SparseArray<>(4);
        List<DieteticDropsSection> breakfastList = new ArrayList<>();
        List<DieteticDropsSection> lunchList = new ArrayList<>();
        List<DieteticDropsSection> dinnerList = new ArrayList<>();
        List<DieteticDropsSection> addList = new ArrayList<>();
        // An empty or null input returns a sparse array with no keys at all, not four empty lists.
        if (listBean == null || listBean.isEmpty())
            return sparseArrayList;
        for (int i = 0; i < listBean.size(); i++) {
            // This runs before the null check, which is fine because addDietType itself returns on
            // a null record or an empty meal.
            addDietType(listBean.get(i));
            if (listBean.get(i) == null || TextUtils.isEmpty(listBean.get(i).getMeal()))
                continue;
            // The four labels differ, so a record lands in at most one bucket. Records with any
            // other meal are dropped. The total energy is written onto the response bean itself
            // before it is wrapped in a section.
            if (listBean.get(i).getMeal().equals(DIT_TYPE_1)) {
                DieteticDropsFoodInfo.ListBean listBean1 = listBean.get(i);
                listBean1.setTotalEnergy(getTotalEnergy(listBean1.getUserFoodViews()));
                DieteticDropsSection dieteticDropsSection = new DieteticDropsSection(listBean1);
                breakfastList.add(dieteticDropsSection);
            }
            if (listBean.get(i).getMeal().equals(DIT_TYPE_2)) {
                DieteticDropsFoodInfo.ListBean listBean2 = listBean.get(i);
                listBean2.setTotalEnergy(getTotalEnergy(listBean2.getUserFoodViews()));
                DieteticDropsSection dieteticDropsSection = new DieteticDropsSection(listBean2);
                lunchList.add(dieteticDropsSection);
            }
            if (listBean.get(i).getMeal().equals(DIT_TYPE_3)) {
                DieteticDropsFoodInfo.ListBean listBean3 = listBean.get(i);
                listBean3.setTotalEnergy(getTotalEnergy(listBean3.getUserFoodViews()));
                DieteticDropsSection dieteticDropsSection = new DieteticDropsSection(listBean3);
                dinnerList.add(dieteticDropsSection);
            }
            if (listBean.get(i).getMeal().equals(DIT_TYPE_4)) {
                DieteticDropsFoodInfo.ListBean listBean4 = listBean.get(i);
                listBean4.setTotalEnergy(getTotalEnergy(listBean4.getUserFoodViews()));
                DieteticDropsSection dieteticDropsSection = new DieteticDropsSection(listBean4);
                addList.add(dieteticDropsSection);
            }
        }
        // For non-empty input, all four keys are always present, even when a bucket stayed empty.
        // The caller therefore also checks isEmpty.
        sparseArrayList.put(1, breakfastList);
        sparseArrayList.put(2, lunchList);
        sparseArrayList.put(3, dinnerList);
        sparseArrayList.put(4, addList);
        return sparseArrayList;
    }

    /**
     * Adds up the energy of each food view as a float and returns it as a string. Energies 120 and
     * 80 give "200.0", and an empty list gives "0.0". Entries with zero energy add nothing either
     * way.
     */
    private String getTotalEnergy(List<DieteticDropsFoodInfo.ListBean.UserFoodViewsBean> foodListBeans) {
        float total = 0f;
        for (int i = 0; i < foodListBeans.size(); i++) {
            DieteticDropsFoodInfo.ListBean.UserFoodViewsBean listBean = foodListBeans.get(i);
            if (listBean.getEnergy() != 0)
                total = total + listBean.getEnergy();
        }
        return String.valueOf(total);
    }

    /**
     * Returns null for an empty string. Otherwise it splits on "-", so a string without a dash
     * yields a single part and getFootList keeps the original date.
     */
    public String[] dateSplit(String dateStr) {
        String[] temp = null;
        if (!TextUtils.isEmpty(dateStr)) {
            temp = dateStr.split("-");
        }
        return temp;
    }

    /**
     * Pads only single-character month and day values: "3" becomes "03", while "11" is kept. The
     * year is passed through as given.
     */
    public String getNewDate(String year, String month, String day) {
        if (month.length() == 1)
            month = "0" + month;
        if (day.length() == 1)
            day = "0" + day;
        return year + "-" + month + "-" + day;
    }
}
