/*
 * Contract for building a request URL from a given URL and a base URL.
 */
package di.com.myapplication.mode.http.parser;

import okhttp3.HttpUrl;

/**
 * 请求配置接口
 */
public interface UrlParser {

    HttpUrl parseUrl(HttpUrl url, HttpUrl baseurl);

}
