package di.com.myapplication.mode.bean;

import java.io.Serializable;

/**
 * 食物列表
 */

public class FoodListBean implements Serializable{


}
