package di.com.myapplication.mode.http.parser;

import okhttp3.HttpUrl;

/**
 * Moves a request to another domain: RetrofitManager passes the domain first and the request URL
 * second. Scheme, host and port come from the domain, and a path the domain has goes in front of
 * the request's path; query and fragment stay.
 */
public class DefaultUrlParser implements UrlParser {

    @Override
    public HttpUrl parseUrl(HttpUrl domainUrl, HttpUrl requestUrl) {
        HttpUrl.Builder builder = requestUrl.newBuilder()
                .scheme(domainUrl.scheme())
                .host(domainUrl.host())
                .port(domainUrl.port());
        String domainPath = domainUrl.encodedPath();
        if (domainPath.length() > 1) {
            String prefix = domainPath.endsWith("/") ? domainPath.substring(0, domainPath.length() - 1) : domainPath;
            builder.encodedPath(prefix + requestUrl.encodedPath());
        }
        return builder.build();
    }
}
