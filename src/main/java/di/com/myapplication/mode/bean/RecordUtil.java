/*
 * Extends CradleUtil with three int mode codes, 1 to 3, and is Serializable.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;

public class RecordUtil extends CradleUtil implements Serializable {
    public static final int RECORDUTIL_MODE_UTIL_1 = 1;//子类<服药>:

    public static final int RECORDUTIL_MODE_UTIL_2 = 2;//用药：
    public static final int RECORDUTIL_MODE_TAG_3 = 3;//知识

}
