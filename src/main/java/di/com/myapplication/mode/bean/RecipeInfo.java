/*
 * Holds one nutrition recipe: per-meal calorie and add-on text, a type, a remark and seasoning. It
 * also holds typed lists for each meal, a list of RecipeSection rows and a MealBean. Accessors
 * exist for the string fields, the id and the section list. The nested classes give the per-meal
 * element types, and only BreakfastAddBean declares fields.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;
import java.util.List;

// 营养食谱数据
public class RecipeInfo implements Serializable {
    private int id;
    /**
     * Energy and each meal's calorie value are held as text, so totals or comparisons need parsing
     * first.
     */
    private String energy;//热量
    private String remark;
    private String type;//类型
    private String breakfast;//早餐热量
    private String breakfastAdd;//早餐添加
    private String lunch;//中餐热量
    private String lunchAdd;//中餐添加
    private String dinner;//晚餐热量
    private String dinnerAdd;//晚餐添加
    private String seasoning;//调味料

    private List<BreakfastBean> breakfastBean;
    private List<BreakfastAddBean> breakfastAddBean;
    private List<LunchBean> lunchBean;
    private List<LunchAddBean> lunchAddBean;
    private List<DinnerBean> dinnerBean;
    private List<DinnerAddBean> dinnerAddBean;
    /**
     * mList holds RecipeSection rows. Each row is either a header carrying a calorie label or an
     * item wrapping a MealBean.
     */
    private List<RecipeSection> mList;
    private MealBean mealBean;

    public List<RecipeSection> getList() {
        return mList;
    }

    /**
     * The list is stored by reference, not copied, so later changes made by the caller show
     * through getList. A null list is stored as is.
     */
    public void setList(List<RecipeSection> mList) {
        if(mList!=null&&mList.isEmpty()){
            mList.clear();
        }
        this.mList = mList;
    }

    public String getBreakfastAdd() {
        return breakfastAdd;
    }

    public void setBreakfastAdd(String breakfastAdd) {
        this.breakfastAdd = breakfastAdd;
    }

    public String getLunchAdd() {
        return lunchAdd;
    }

    public void setLunchAdd(String lunchAdd) {
        this.lunchAdd = lunchAdd;
    }

    public String getDinnerAdd() {
        return dinnerAdd;
    }

    public void setDinnerAdd(String dinnerAdd) {
        this.dinnerAdd = dinnerAdd;
    }

    public String getSeasoning() {
        return seasoning;
    }

    public void setSeasoning(String seasoning) {
        this.seasoning = seasoning;
    }

    public String getLunch() {
        return lunch;
    }

    public void setLunch(String lunch) {
        this.lunch = lunch;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(String breakfast) {
        this.breakfast = breakfast;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDinner() {
        return dinner;
    }

    public void setDinner(String dinner) {
        this.dinner = dinner;
    }

    public String getEnergy() {
        return energy;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public static class BreakfastBean {
    }
    /**
     * Describes one breakfast add-on item by id, name, image, kcal, and salt, oil and sugar
     * amounts, all as text. No accessors are declared for these private fields.
     */
    public static class BreakfastAddBean{
        private String id;
        private String name;
        private String img;
        private String kcal;
        private String salt;//盐
        private String oil;//油
        private String sugar;//糖
    }
    public static class LunchBean{}

    public static class LunchAddBean{}

    public static class DinnerBean{}

    public static class DinnerAddBean{}
}
