/*
 * Pairs a recipe view, which receives a single RecipeInfo, with a presenter that loads that recipe
 * from a recipe ID string.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.RecipeInfo;

public interface RecipesContract {

    interface View extends IBaseView{
        void recipesData(RecipeInfo list);
    }

    interface Presenter extends IBasePresenter<View>{
        void getRecipesData(String recipeId);
    }
}
