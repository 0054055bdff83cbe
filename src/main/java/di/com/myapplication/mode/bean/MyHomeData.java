/*
 * Describes one entry on the user's home screen: whether a new-item marker shows, an image
 * address, a title and an int action code. It has plain accessors and is Serializable.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;

public class MyHomeData implements Serializable  {
    /*ID	标题	地址	返回值*/
    public static final int MY_HOME_NEWS_ACTION = 1;//我的消息
    /**
     * With the news code above, the action constants are eight distinct codes, 1 through 8, so a
     * new entry should take 9 or more to stay unambiguous.
     */
    public static final int MY_HOME_FOLLOW_ACTION = 2;//我的跟帖
    public static final int MY_HOME_COLLECTION_ACTION = 3;//我的收藏
    public static final int MY_HOME_REPLY_ACTION = 4;//我的回复
    public static final int MY_HOME_POST_ACTION = 5;//我的帖子
    public static final int MY_HOME_SETTING_ACTION = 6;//系统设置
    public static final int MY_HOME_FANS_ACTION = 7;//我的粉丝
    public static final int MY_HOME_VIDEO_ACTION = 8;//视频列表
    private boolean showNews;
    private String imageUrl;
    private String title;
    /**
     * actionUrl is an int code despite its name. toString prints it inside quotes and leaves
     * showNews out.
     */
    private int actionUrl;

    public boolean isShowNews() {
        return showNews;
    }

    public void setShowNews(boolean showNews) {
        this.showNews = showNews;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(int actionUrl) {
        this.actionUrl = actionUrl;
    }

    @Override
    public String toString() {
        return "MyHomeData{" +
                "imageUrl='" + imageUrl + '\'' +
                ", title='" + title + '\'' +
                ", actionUrl='" + actionUrl + '\'' +
                '}';
    }
}
