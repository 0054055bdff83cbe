/*
 * Adapts recipe data to the BaseRecyclerViewAdapterHelper section model. A row is either a header
 * with text and a calorie string, or an item wrapping a MealBean.
 */
package di.com.myapplication.mode.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class RecipeSection extends SectionEntity<MealBean> {

    private String calorie;

    public RecipeSection(boolean isHeader, String header,String calorie) {
        super(isHeader, header);
        this.calorie=calorie;
    }

    /**
     * Item rows leave calorie null, because only the header constructor sets it.
     */
    public RecipeSection(MealBean t){
        super(t);
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    @Override
    public String toString() {
        return "RecipeSection{" +
                "calorie='" + calorie + '\'' +
                ", isHeader=" + isHeader +
                ", t=" + t +
                ", header='" + header + '\'' +
                '}';
    }
}
