/*
 * Holds one list of video detail entries, exposed only by its getter.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 我的视频
 */
public class MyVideoBean {
    private List<VideoDetailBean> list;

    public List<VideoDetailBean> getList() {
        return list;
    }
}
