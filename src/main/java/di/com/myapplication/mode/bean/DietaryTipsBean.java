/*
 * Wraps a list of DietaryTipsInfo items; the setter keeps the given list itself, and the getter
 * returns null until it is set.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 饮食小贴士
 */
public class DietaryTipsBean implements Serializable {
      private List<DietaryTipsInfo> mList;

    public List<DietaryTipsInfo> getmList() {
        return mList;
    }

    public void setmList(List<DietaryTipsInfo> mList) {
        this.mList = mList;
    }
}
