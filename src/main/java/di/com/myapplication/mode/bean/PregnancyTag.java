/*
 * The whole response is kept as raw text in data, and callers must parse it themselves.
 */
package di.com.myapplication.mode.bean;

/**
 * 孕期百科标签（整个响应）
 */
public class PregnancyTag {
    private String data;//JSON 字符串，含 tags 和 catagory

    public String getData() {
        return data;
    }
}
