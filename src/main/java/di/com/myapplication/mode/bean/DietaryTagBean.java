package di.com.myapplication.mode.bean;

import java.io.Serializable;

/**
 * 饮食独立标签类
 */
public class DietaryTagBean extends CradleTagInfo implements Serializable {
}
