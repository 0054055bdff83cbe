/*
 * One XuanJiaoListBean entry: name, des and image URL, read-only after deserialization.
 */
package di.com.myapplication.mode.bean;

/**
 * 商品分类里的宣教条目
 */
public class XuanJiaoListBean {
    private String name;
    private String des;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
