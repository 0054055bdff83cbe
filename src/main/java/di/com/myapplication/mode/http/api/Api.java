/*
 * Holds the base URLs, path prefixes and header keys that HttpServiceApi joins into its request
 * annotations. Every field is a compile-time constant, so Java copies the values into those
 * annotations, and a change here takes effect only after the classes that use them are recompiled.
 */
package di.com.myapplication.mode.http.api;

public interface
Api {
    //正式环境
    String APP_DOMAIN_FORMAL = "https://app.service.example/";
    String DEV_DOMAIN_TEST = "http://dev.service.example:8081/";

    /**
     * Changing the default host means assigning this APP_DOMAIN_FORMAL or DEV_DOMAIN_TEST; other
     * constants, such as APP_DEFAULT_DOMAIN_DEV, already point at the test domain.
     */
    String APP_DEFAULT_DOMAIN = APP_DOMAIN_FORMAL;

    String APP_DEV = "dev";//正式环境    api/
    String APP_TEST = "test";//测试环境  back/api/
    String XU_SHU_URL = "xs_test";//测试环境  http://192.168.199.209:8088
    String APP_TAOBAOKE = "tbk";//淘宝客环境
    String APP_TAOBAOKES = "tbks";//淘宝客环境
    String APP_PATH_NO_API = "newApi/";//正式环境 不带api/
    String DEV_PATH_NO_API = "back/";//测试环境
    String NEW_DEV_PATH = "zyylApi/";//新接口的
    String APP_PATH = "newApi/api/";//正式环境的path
    String APP_COMMON_PATH_NO_API = "newApi/";//正式环境的path 不带api/
    String APP_COMMON_PATH = "newApi/api/";//正式环境的path
    String DEV_PATH = "back/api/";//测试环境的path
    String APP_NEW_DEV = "new_dev";
    String APP_NEW_EDFAULT_DEV = DEV_DOMAIN_TEST;//test 环境api
    String APP_API = "app";
    String APP_API_PATH = " https://app.service.example/";
    String APP_DEFAULT_DOMAIN_DEV = DEV_DOMAIN_TEST;
    String APP_TAOBAOKE_URL = "http://api.vephp.com/";
    String APP_TAOBAOKES_URL = "http://apis.vephp.com/";
    String APP_DEFAULT_DOMAIN_TEST = "http://192.168.199.209:8081/api/upload";
    String APP_SINA_DOMAIN = "https://api.weibo.com/";
    String APP_WX_DOMAIN = "https://api.weixin.qq.com/";
    String APP_XU_SHU_TEST = "http://192.168.199.209:8088/";
    /**
     * These two keys, like APP_TAOBAOKES, are sent as values of the Domain-Name header in
     * HttpServiceApi rather than being used as URLs themselves.
     */
    String WECHAT_DOMAIN_NAME = "weChat";
    String SINA_DOMAIN_NAME = "sina";
}
