/*
 * Wraps a list of ParentDictionaieViewsBean entries. The setter keeps the list by reference, and
 * the getter returns null until a list is set.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;
import java.util.List;

public class TbkBean implements Serializable {


    private List<ParentDictionaieViewsBean> parentDictionaieViews;

    public List<ParentDictionaieViewsBean> getParentDictionaieViews() {
        return parentDictionaieViews;
    }

    public void setParentDictionaieViews(List<ParentDictionaieViewsBean> parentDictionaieViews) {
        this.parentDictionaieViews = parentDictionaieViews;
    }

}
