/*
 * Wraps one list of DictionarieViewsBean entries, exposed only through a getter that returns the
 * field itself.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 商品分类
 */
public class ParentDictionaieViewsBean {
    private List<DictionarieViewsBean> dictionarieViews;

    public List<DictionarieViewsBean> getDictionarieViews() {
        return dictionarieViews;
    }
}
