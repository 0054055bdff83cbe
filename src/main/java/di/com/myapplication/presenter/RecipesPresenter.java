/*
 * Builds the sectioned list for the daily recipe screen from one server request keyed by energy.
 * Each of the six meals arrives as a JSON array string. getMealKcal sums its calories for the
 * header, getMealList turns its entries into item sections, and addSeizeASeatItem pads those items
 * with blanks up to a multiple of three. Headers and items are appended in meal order, the list is
 * stored on the RecipeInfo, and that object goes to the view.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.MealBean;
import di.com.myapplication.mode.bean.RecipeInfo;
import di.com.myapplication.mode.bean.RecipeSection;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.RecipesContract;
import di.com.myapplication.util.GsonHelper;
import di.com.myapplication.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 今日食谱
 */

public class RecipesPresenter extends BasePresenter<RecipesContract.View> implements RecipesContract.Presenter {

    @Override
    public void getRecipesData(String energy) {
        LogUtil.e("logtag","getRecipesData:energy"+"---- "+energy);
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getToDayRecipes(energy);
        HttpHelper.requestHttp(call, RecipeInfo.class, new OnResonseListener<RecipeInfo>() {
            @Override
            public void onSuccess(RecipeInfo result) {
                // A null result ends here and the view is not called.
                if (result==null){
                    return;
                }else{
                    ArrayList<RecipeSection> list=new ArrayList<RecipeSection>();
                    if (!list.isEmpty()){
                        list.clear();
                    }
                    // Each header carries the meal's summed calories. For example, breakfast items
                    // with kcal "200_kcal" and "150" give "热量大约为350kcal".
                    RecipeSection recipeSection1=new RecipeSection(true,"早餐","热量大约为"+String.valueOf(getMealKcal(result.getBreakfast()))+"kcal");
                    list.add(recipeSection1);
                    // Items follow their header directly, so a meal's entries sit between its
                    // header and the next meal's header. An empty meal adds only a header.
                    list.addAll(addSeizeASeatItem(getMealList(result.getBreakfast())));
                    RecipeSection recipeSection2=new RecipeSection(true,"早加餐","热量大约为"+String.valueOf(getMealKcal(result.getBreakfastAdd()))+"kcal");
                    list.add(recipeSection2);
                    list.addAll(addSeizeASeatItem(getMealList(result.getBreakfastAdd())));
                    RecipeSection recipeSection3=new RecipeSection(true,"午餐","热量大约为"+String.valueOf(getMealKcal(result.getLunch()))+"kcal");
                    list.add(recipeSection3);
                    list.addAll(addSeizeASeatItem(getMealList(result.getLunch())));
                    RecipeSection recipeSection4=new RecipeSection(true,"午加餐","热量大约为"+String.valueOf(getMealKcal(result.getLunchAdd()))+"kcal");
                    list.add(recipeSection4);
                    list.addAll(addSeizeASeatItem(getMealList(result.getLunchAdd())));
                    RecipeSection recipeSection5=new RecipeSection(true,"晚餐","热量大约为"+String.valueOf(getMealKcal(result.getDinner()))+"kcal");
                    list.add(recipeSection5);
                    list.addAll(addSeizeASeatItem(getMealList(result.getDinner())));
                    RecipeSection recipeSection6=new RecipeSection(true,"晚加餐","热量大约为"+String.valueOf(getMealKcal(result.getDinnerAdd()))+"kcal");
                    list.add(recipeSection6);
                    list.addAll(addSeizeASeatItem(getMealList(result.getDinnerAdd())));

                    // The flat list rides on the result object, so the view receives headers,
                    // items and padding in one call.
                    result.setList(list);

                    if(mView != null && mView.get() != null){
                        mView.get().recipesData(result);
                    }
                }
            }

            @Override
            public void onFail(String error_msg) {
                LogUtil.e("logtag","onFail: "+error_msg);
            }
        });

    }

    /**
     * Parses one meal's JSON array into item sections and skips null entries. An empty or null
     * string gives an empty list. Each kept entry is rebuilt as a new MealBean with its last field
     * set to empty.
     */
    private List<RecipeSection> getMealList(String datas) {
        List<RecipeSection> list=new ArrayList<RecipeSection>();
        if (!TextUtils.isEmpty(datas)){
            ArrayList<MealBean> mealBeans = GsonHelper.jsonArray2List(MealBean.class, datas);
            for (int i=0;i<mealBeans.size();i++){
                if(mealBeans.get(i)!=null){
                    RecipeSection recipeSection=new RecipeSection(new MealBean(mealBeans.get(i).getKcal(),
                            mealBeans.get(i).getImg(),mealBeans.get(i).getOil(),mealBeans.get(i).getSalt(),
                            mealBeans.get(i).getName(),mealBeans.get(i).getWeight(),""));
                    list.add(recipeSection);
                }
            }
        }
        return list;
    }

    /**
     * 获取每餐热量
     */
    private Integer getMealKcal(String foodStirng) {
        // Sums the leading number of each entry's kcal text. Entries with null or empty kcal add
        // nothing, and an empty string gives 0.
        int k=0;
        if(!TextUtils.isEmpty(foodStirng)){
            ArrayList<MealBean> mealBeans = GsonHelper.jsonArray2List(MealBean.class, foodStirng);
            for (int i=0;i<mealBeans.size();i++){
                if (mealBeans.get(i)!=null){
                    if (!TextUtils.isEmpty((mealBeans.get(i).getKcal()))){
                        // Only the text before the first underscore counts: "120_kcal" adds 120,
                        // "80" adds 80, and "_x" yields an empty prefix that adds nothing. The
                        // prefix must be a decimal integer for parseInt.
                        int position = mealBeans.get(i).getKcal().indexOf("_");
                        String s=position<0?mealBeans.get(i).getKcal():mealBeans.get(i).getKcal().substring(0,position);
                        if (!TextUtils.isEmpty(s)){
                            k+= Integer.parseInt(s);
                        }
                    }
                }
            }
        }
        return k;
    }

    /**
     * 补足占位项，使每餐条目数为3的倍数
     */
    private List<RecipeSection> addSeizeASeatItem(List<RecipeSection> list) {
        // Pads with blank sections so the item count becomes a multiple of three. For example, 4
        // items get 2 blanks to make 6, and 5 items get 1. Empty lists and multiples of three come
        // back unchanged. The input list itself is modified and returned.
        if (list!=null&&(!list.isEmpty())){
            if (list.size()%3==1){
                RecipeSection item1=new RecipeSection(new MealBean(null,null,null,null,null,null,null));
                RecipeSection item2=new RecipeSection(new MealBean(null,null,null,null,null,null,null));
                list.add(item1);
                list.add(item2);
            }else if (list.size()%3==2){
                RecipeSection item1=new RecipeSection(new MealBean(null,null,null,null,null,null,null));
                list.add(item1);
            }
        }
        return list;
    }
}
