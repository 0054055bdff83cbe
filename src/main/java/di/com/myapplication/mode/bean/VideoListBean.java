/*
 * Community video list: list holds read-only VideoDetailBean entries.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 社区视频列表
 */
public class VideoListBean {
    private List<VideoDetailBean> list;

    public List<VideoDetailBean> getList() {
        return list;
    }
}
