/*
 * One product subcategory, with a name, a description, two item lists and a select flag. select is
 * the only settable field, and nothing here resets it, so single-choice behavior depends on the
 * caller clearing the other entries.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 商品分类的一个子类
 */
public class DictionarieViewsBean {
    private String name;
    private String des;
    private boolean select;//本地选中状态
    private List<TbkGoodsViews> tbkGoodsViews;
    private List<XuanJiaoListBean> xuanJiaoList;

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<TbkGoodsViews> getTbkGoodsViews() {
        return tbkGoodsViews;
    }

    public List<XuanJiaoListBean> getXuanJiaoList() {
        return xuanJiaoList;
    }
}
