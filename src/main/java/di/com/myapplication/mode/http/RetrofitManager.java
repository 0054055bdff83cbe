/*
 * Builds one shared Retrofit service whose OkHttp client rewrites each outgoing request's host,
 * then stamps it with device headers and an HMAC-SHA1 signature. Requests pass in order through
 * the optional body logger, the domain interceptor and the params interceptor. The domain
 * interceptor picks a host from a name-to-HttpUrl map, using a Domain-Name header or the global
 * entry. The params interceptor adds the common headers plus signature, tokenuid and timesamp. The
 * signature covers the sorted query or form parameters, joined as name=value&, keyed with the
 * account's register token.
 */
package di.com.myapplication.mode.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import di.com.myapplication.app.App;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.http.api.HttpServiceApi;
import di.com.myapplication.mode.http.exception.ApiException;
import di.com.myapplication.mode.http.parser.DefaultUrlParser;
import di.com.myapplication.mode.http.parser.UrlParser;
import di.com.myapplication.util.DeviceUtils;
import di.com.myapplication.util.EncryptUtils;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.MapKeyComparator;
import di.com.myapplication.util.NetworkUtils;
import di.com.myapplication.util.PhoneUtils;
import di.com.myapplication.util.ScreenUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 管理
 *
 */
public class RetrofitManager {
    /**
     * Header a Retrofit method declares to pick a host from mDomainNameHub; processRequest removes
     * it before the request goes out.
     */
    private static final String DOMAIN_NAME = "Domain-Name";
    public static final String DOMAIN_NAME_HEADER = DOMAIN_NAME + ": ";
    /**
     * Map key of the fallback host, used when a request carries no Domain-Name header.
     */
    private static final String GLOBAL_DOMAIN_NAME = "di.com.myapplication.mode.http.globalDomainName"; // 配置全局域名的请求网址
    /**
     * A URL containing this marker skips host replacement; every occurrence of the marker is cut
     * from the URL instead.
     */
    public static final String IDENTIFICATION_IGNORE = "#url_ignore";// 不需要对此 header 进行解析

    /**
     * Shared by every request that passes through the client; putDomain and removeGlobalDomain
     * change it while holding this map's lock.
     */
    private final Map<String, HttpUrl> mDomainNameHub = new HashMap<>(); // 存放 HttpUrl 的集合
    private UrlParser mUrlParser; // 网址解析器
    public static final String LOGIN_PATH = "thirdPartyLogin";

    /**
     * Static, so every instance returns the service built by the most recently run constructor.
     */
    private static HttpServiceApi mApiService;

    private static final String DEFAULT_CHARTSET = "UTF-8";
    /**
     * 超时时间
     */
    private static final int DEFAULT_TIMEOUT = 300;

    private static Context mContext;

    /**
     * application 初始化
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        mContext = context;
    }


    /**
     * 所有接口方法实现类
     *
     * @return
     */
    public HttpServiceApi getHttpApiService() {
        // Null until a RetrofitManager has been constructed, for example through getInstance.
        return mApiService;
    }

    /**
     * Interceptors run in the order added: the debug logger sees the request before the host
     * rewrite and the added headers, and signing runs after the host has been chosen.
     */
    public RetrofitManager() {

        // Must be set before any request, because processRequest calls the parser without a null
        // check.
        setUrlParser(new DefaultUrlParser());
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // Both limits are 300 seconds.
        okHttpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        if (App.getInstance().isDebug()) {
            okHttpClientBuilder.addInterceptor(getHttpLoggingInterceptor());
        }
        okHttpClientBuilder.addInterceptor(new replaceBaseUrlIntercept());
        okHttpClientBuilder.addInterceptor(new paramsInterceptor());

        // This base URL is only the fallback host; processRequest replaces it whenever a
        // Domain-Name entry or global entry is found.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClientBuilder.build())
                .build();
        mApiService = retrofit.create(HttpServiceApi.class);
    }

    /**
     * Class initialization creates INSTANCE once, on the first getInstance call, without explicit
     * locking.
     */
    private static class RetrofitManagerHolder {
        private static final RetrofitManager INSTANCE = new RetrofitManager();

    }

    public static final RetrofitManager getInstance() {
        return RetrofitManagerHolder.INSTANCE;
    }


    /**
     * 日志拦截
     *
     * @return
     */
    public static HttpLoggingInterceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs request and response lines, headers and full bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    /**
     * 添加公共消息头
     *
     * @return
     */
    public static List<Pair<String, String>> getCommonHeaders() {
        // Values are read fresh on each call, so network type, account id and the other fields
        // reflect the moment the request is sent.
        List<Pair<String, String>> headers = new ArrayList<>();
        headers.add(Pair.create("platform", "android"));
        headers.add(Pair.create("oscode", String.valueOf(Build.VERSION.SDK_INT)));
        headers.add(Pair.create("cnid", App.getInstance().getCnid()));
        headers.add(Pair.create("umeng", App.getInstance().getCnName()));
        headers.add(Pair.create("packname", App.getInstance().getPackageName()));
        headers.add(Pair.create("version", App.getInstance().getVerionName()));
        headers.add(Pair.create("vcode", String.valueOf(App.getInstance().getVersionCode())));
        Pair<Integer, Integer> screenSize = ScreenUtils.getScreenSize();
        // A screen-size pair of (1080, 1920) is sent as "1080,1920".
        headers.add(Pair.create("scrn", screenSize.first + "," + screenSize.second));
        headers.add(Pair.create("aid", DeviceUtils.getAndroidID()));
        headers.add(Pair.create("son", PhoneUtils.getSimOperatorName()));
        headers.add(Pair.create("osv", Build.VERSION.RELEASE));
        /*用户ID*/
        if (!TextUtils.isEmpty(AccountManager.getInstance().getSpOid())) {
            // The stored id is parsed as a float and truncated, so "42.0" is sent as "42";
            // non-numeric text throws NumberFormatException.
            float mOID = Float.parseFloat(AccountManager.getInstance().getSpOid());
            headers.add(Pair.create("oid", (int) mOID + ""));
        }
        // These values are URL-encoded as UTF-8, so spaces and non-ASCII characters become %XX;
        // UTF-8 support is guaranteed by Java, so the catch blocks do not run in practice.
        try {
            headers.add(Pair.create("mac", URLEncoder.encode(DeviceUtils.getMacAddress(), DEFAULT_CHARTSET)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            headers.add(Pair.create("appname", URLEncoder.encode("zyyl", DEFAULT_CHARTSET)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            headers.add(Pair.create("model", URLEncoder.encode(Build.MODEL, DEFAULT_CHARTSET)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            headers.add(Pair.create("brand", URLEncoder.encode(Build.BRAND, DEFAULT_CHARTSET)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            headers.add(Pair.create("net", URLEncoder.encode(NetworkUtils.getNetworkType().toString(), DEFAULT_CHARTSET)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Pairs may hold null values; the params interceptor skips any pair whose name or value is
        // null.
        return headers;
    }

    /**
     * The address with its domain switched as the requests' are (App's app.server setting); one that does not
     * parse as given.
     */
    public String switchDomain(String url) {
        // Runs a throwaway request through processRequest so a plain address gets the same host
        // rewrite as API calls; null or unparsable input is returned unchanged.
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed == null ? url : processRequest(new Request.Builder().url(parsed).build()).url().toString();
    }

    /**
     * 处理请求
     *
     * @param request 原始请求
     * @return 返回处理后的请求
     */
    public Request processRequest(Request request) {
        // Precedence: the ignore marker wins, then a Domain-Name header, then the global entry;
        // otherwise the request is rebuilt unchanged.
        Request.Builder builder = request.newBuilder();
        String url = request.url().toString();
        if (url.contains(IDENTIFICATION_IGNORE)) {
            // 忽略此 header，将其去掉
            return pruneIdentification(builder, url);
        }

        // Throws IllegalArgumentException when the request has more than one Domain-Name header.
        String domainName = obtainDomainNameFromHeaders(request); //从 request header 中获取 DomainName

        HttpUrl newHttpUrl;
        if (!TextUtils.isEmpty(domainName)) {
            // 根据 DomainName 从 mDomainNameHub 中获取对应的 HttpUrl
            newHttpUrl = fetchDomain(domainName);
            // The header is removed even when the name has no map entry; newHttpUrl is then null
            // and the original host is kept.
            builder.removeHeader(DOMAIN_NAME);// 移除 Headers 中的 DomainName
        } else {
            // Headers 中没有添加 DomainName，使用全局域名
            newHttpUrl = getGlobalDomain();
        }

        if (newHttpUrl != null) {
            // 有配置域名，则输出创建新的 HttpUrl
            HttpUrl formatUrl = mUrlParser.parseUrl(newHttpUrl, request.url());
            // Logged through the error channel on every rewritten request.
            LogUtil.e("RetrofitUrlManager", "The new url is { " + formatUrl.toString() + " }, old url is { " + request.url().toString() + " }");
            return builder.url(formatUrl).build();
        }
        // 没有配置 GlobalDomain 与 在 Headers 设置 DomainName, 那就从 new Retrofit 时 baseUrl() 方法传入的值去寻找域名
        return builder.build();
    }


    private static String encodeHeadInfo(String headerInfo) {
        StringBuffer unicode = new StringBuffer();
        int length = headerInfo.length();
        for (int i = 0; i < length; i++) {
            char c = headerInfo.charAt(i);
            if (c > 0x1f && c < 0x7f) { //可打印 ASCII 原样保留，其余字符转为 \\u 转义

                unicode.append(c);

            } else {

                // Works per UTF-16 char, so a character outside the BMP becomes two lowercase
                // four-digit escapes.
                unicode.append(String.format("\\u%04x", (int) c));

            }

        }
        return unicode.toString();

    }

    /**
     * 存入 DomainName 与 HttpUrl
     *
     * @param domainName 对应项目中不同的域名 例如:馒头 {@code Domain-Name: mantou}
     * @param domainUrl  域名对应的 HttpUrl {@code mantou} => {@link HttpUrl#parse(String)}
     */
    public void putDomain(String domainName, String domainUrl) {
        synchronized (mDomainNameHub) {
            // An invalid URL throws ApiException before the map changes; an existing name is
            // overwritten.
            mDomainNameHub.put(domainName, checkUrl(domainUrl));
        }
    }

    /**
     * 检查 url
     *
     * @param url
     * @return
     */
    static HttpUrl checkUrl(String url) {
        // HttpUrl.parse returns null for anything that is not a well-formed http or https URL, and
        // a non-null but malformed input still gets the "url is null" message.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new ApiException("url is null");
        }

        return httpUrl;
    }

    /**
     * 将不需要解析的 header 去掉
     *
     * @param builder {@link Request.Builder}
     * @param url     整个请求的 Url
     * @return
     */
    private Request pruneIdentification(Request.Builder builder, String url) {
        String[] strings = url.split(IDENTIFICATION_IGNORE);
        StringBuffer stringBuffer = new StringBuffer();
        for (String string : strings) {
            stringBuffer.append(string);
        }
        return builder.url(stringBuffer.toString()).build();
    }

    /**
     * 从Request Header 寻找 Domain Name
     *
     * @param request
     * @return
     */
    private String obtainDomainNameFromHeaders(Request request) {
        List<String> headers = request.headers(DOMAIN_NAME);
        if (headers == null || headers.size() == 0) {
            return null;
        }
        // Several Domain-Name headers are rejected instead of one being chosen.
        if (headers.size() > 1) {
            throw new IllegalArgumentException("Only one Domain-Name in the headers");
        }
        return request.header(DOMAIN_NAME);
    }

    /**
     * 根据 DomainName 从 DomainHub 中获取对应的 HttpUrl
     *
     * @param domainName 对应项目中不同的域名 例如:馒头 {@code Domain-Name: mantou}
     * @return
     */
    public HttpUrl fetchDomain(String domainName) {
        // Returns null for an unknown name, which leaves the request's original host.
        return mDomainNameHub.get(domainName);
    }

    /**
     * 获取全局的 HttpUrl
     *
     * @return
     */
    public HttpUrl getGlobalDomain() {
        // Null until a URL has been stored under GLOBAL_DOMAIN_NAME.
        return mDomainNameHub.get(GLOBAL_DOMAIN_NAME);
    }

    /**
     * 设置 {@link UrlParser} 来实现自己的解析规则
     *
     * @param parser
     */
    public void setUrlParser(UrlParser parser) {
        this.mUrlParser = parser;
    }

    /**
     * 移除全局的 HttpUrl
     */
    public void removeGlobalDomain() {
        synchronized (mDomainNameHub) {
            mDomainNameHub.remove(GLOBAL_DOMAIN_NAME);
        }
    }

    /**
     * 添加接口重定向拦截器
     */
    public class replaceBaseUrlIntercept implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            // Hands the rewritten request down the chain, so later interceptors and the network
            // see the new host.
            return chain.proceed(processRequest(chain.request()));
        }
    }

    /**
     * 添加公共参数获取
     */
    public class paramsInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {

            Request oldRequest = chain.request();
            String method = oldRequest.method();
            HttpUrl httpUrlurl = oldRequest.url();
            // Stays empty for multipart bodies, empty forms and other methods, which sends the
            // code below to the token-only fallback signature.
            String signature = "";
            HashMap<String, Object> paramsMap = new HashMap<>();
            String uid = AccountManager.getInstance().getSpUid();
            HttpUrl httpUrl1 = null;
            // GET signs the query parameters; POST signs only url-encoded form fields.
            if (method.equals("GET")) {
                signature = getencryptionParameter(httpUrlurl);
                // An unchanged copy of the URL, set back on the builder below.
                httpUrl1 = httpUrlurl.newBuilder().build();
                LogUtil.e("netlog", "intercept:加密后>>>>" + signature);
            } else if (method.equals("POST")) {
                if (oldRequest.body() instanceof FormBody) {
                    FormBody.Builder bodyBuilder = new FormBody.Builder();
                    FormBody formBody = (FormBody) oldRequest.body();
                    //非文件参数
                    if (formBody.size() > 0) {
                        // A repeated form field name keeps only its last value in the map.
                        for (int i = 0; i < formBody.size(); i++) {
                            paramsMap.put(formBody.name(i), formBody.value(i));
                        }
                        signature = getPostEncryptionParameter(paramsMap);
                    }
                } else if ((oldRequest.body() instanceof MultipartBody)) {
                    LogUtil.e("netlog", "intercept: MultipartBody");
                }

                httpUrl1 = httpUrlurl.newBuilder().build();
            }

            List<Pair<String, String>> commonHeaders = getCommonHeaders();
            //给原来的request添加header
            Request.Builder builder = oldRequest.newBuilder();
            if (null != commonHeaders && !commonHeaders.isEmpty()) {
                for (Pair<String, String> tempPair : commonHeaders) {
                    if (null != tempPair.first && null != tempPair.second) {
                        // Names are trimmed; values are trimmed and then escaped by
                        // encodeHeadInfo.
                        builder.addHeader(tempPair.first.trim(), encodeHeadInfo(tempPair.second.trim()));
                    }
                }

                // 第三方接口不添加签名等头部
                if (!httpUrl1.toString().contains("https://api.weixin.qq.com/") && !httpUrl1.toString().contains("https://api.weibo.com/") && !httpUrl1.toString().contains("http://api.vephp.com/")) {
                    // Signature, tokenuid and timesamp are added only when the URL contains none
                    // of the three fixed third-party prefixes above.
                    LogUtil.e("netlog", "intercept: 是BBS。。。。。。。。。。");
                    // The parameter signature is used when present; otherwise it falls back to
                    // HMAC-SHA1 of the empty string keyed with the register token, and adds
                    // nothing if there is no token.
                    if (!TextUtils.isEmpty(signature)) {
                        builder.addHeader("signature", signature);
                    } else {
                        String token = AccountManager.getInstance().getRegisterToken();
                        if (!TextUtils.isEmpty(token)) {
                            String encrypt = EncryptUtils.encryptHmacSHA1ToString("", token);
                            builder.addHeader("signature", encrypt);
                        }
                    }
                    if (!TextUtils.isEmpty(uid)) {
                        LogUtil.e("netlog", "intercept:头部head uid=== " + uid);
                        builder.addHeader("tokenuid", uid);
                    }
                    // Milliseconds since the epoch; it is not part of the signed data.
                    builder.addHeader("timesamp", System.currentTimeMillis() + "");
                }

                builder.url(httpUrl1);
            }
            Request build = builder.build();
            return chain.proceed(build);
        }
    }

    public static void main(String[] args) {
    }

    /**
     * GET请求
     * 利用OkHttp提供的方式获取链接请求参数
     *
     * @param requestHttpUrl
     */
    private String getencryptionParameter(HttpUrl requestHttpUrl) {

        /*利用OkHttp提供的方式获取链接请求参数*/
        Set<String> args = requestHttpUrl.queryParameterNames();
        // For "?b=2&a=1&tokenuid=9", with MapKeyComparator ordering a before b, the signed text
        // becomes "a=1&b=2&", trailing ampersand included, with tokenuid left out.
        Map<String, Object> sortdataMap = set2Map(args, requestHttpUrl);
        sortdataMap = sortMapByKey(sortdataMap);//排序
        // sortMapByKey returns null for a URL with no query, so this method then returns null.
        if (null != sortdataMap && null != sortdataMap.keySet()) {
            Set<String> shortParameterName = sortdataMap.keySet();
            StringBuilder stringBuffer = new StringBuilder();
            String token = AccountManager.getInstance().getRegisterToken();
            for (String aShortParameterName : shortParameterName) {
                if (!aShortParameterName.equals("tokenuid")) {
                    // Uses the first value of a repeated name; a name with no value, as in "?a",
                    // is appended as "a=null".
                    String value = requestHttpUrl.queryParameter(aShortParameterName);
                    stringBuffer.append(aShortParameterName + "=" + value).append("&");
                }
            }

            // Without a register token no signature is produced and null is returned.
            if (!TextUtils.isEmpty(stringBuffer.toString()) && !TextUtils.isEmpty(token)) {
                LogUtil.e("netlog", "getencryptionParameter:encrypt 前data= " + stringBuffer.toString());
                String encrypt = EncryptUtils.encryptHmacSHA1ToString(stringBuffer.toString(), token);
                return encrypt;
            }
        }
        return null;
    }

    /**
     * POST 表单参数签名
     *
     * @param paramsMap
     */
    private String getPostEncryptionParameter(Map<String, Object> paramsMap) {
        // Only called with a non-empty map; form values arrive already decoded from the body.
        paramsMap = sortMapByKey(paramsMap);//排序
        Set<String> shortParameterName = paramsMap.keySet();
        StringBuilder stringBuffer = new StringBuilder();
        String token = AccountManager.getInstance().getRegisterToken();
        for (String aShortParameterName : shortParameterName) {
            if (!aShortParameterName.equals("tokenuid")) {
                Object value = paramsMap.get(aShortParameterName);
                stringBuffer.append(aShortParameterName + "=" + value).append("&");
            }
        }
        String encrypt = null;
        // Returns null when there is no token, just as the GET variant does.
        if (!TextUtils.isEmpty(stringBuffer.toString()) && !TextUtils.isEmpty(token)) {
            LogUtil.e("netlog", "getencryptionParameter:encrypt 前data= " + stringBuffer.toString());
            encrypt = EncryptUtils.encryptHmacSHA1ToString(stringBuffer.toString(), token);
        }
        return encrypt;
    }

    /**
     * 使用 Map按key进行排序
     *
     * @param map
     * @return
     */
    public static Map<String, Object> sortMapByKey(Map<String, Object> map) {
        // Returns null, not an empty map, for null or empty input; both callers depend on that
        // check.
        Map<String, Object> treeMapSort = null;
        if (map != null && !map.isEmpty()) {
            // Keys that MapKeyComparator treats as equal collapse into one entry.
            treeMapSort = new TreeMap<>(new MapKeyComparator());
            treeMapSort.putAll(map);
        }

        return treeMapSort;
    }

    /**
     * Set key 取 Value
     *
     * @param set
     * @return
     */
    public static Map<String, Object> set2Map(Set<String> set, HttpUrl httpUrl) {
        // One entry per distinct parameter name, holding that name's first value.
        Map<String, Object> hashMap = new HashMap<>();
        if (null == set) {
            return null;
        } else {
            for (String name : set) {
                String value = httpUrl.queryParameter(name);
                hashMap.put(name, value);
            }
        }
        return hashMap;
    }

}
