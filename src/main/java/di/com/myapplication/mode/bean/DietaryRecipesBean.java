package di.com.myapplication.mode.bean;

import java.io.Serializable;

/**
 * 饮食食谱
 */
public class DietaryRecipesBean implements Serializable {


}
