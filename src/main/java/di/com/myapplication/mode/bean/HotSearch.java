/*
 * Wraps the hot search response as a plain list of keyword strings.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 热门搜索词（整个响应）
 */
public class HotSearch {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
