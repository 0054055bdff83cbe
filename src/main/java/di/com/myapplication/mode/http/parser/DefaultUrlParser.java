/*
 * For example, a domain on host A with the default https port, applied to a request on host B port
 * 8080 with path /x and query y=1, gives host A port 443 path /x query y=1.
 */
package di.com.myapplication.mode.http.parser;

import okhttp3.HttpUrl;

/**
 * Moves a request to another domain: RetrofitManager passes the domain first and the request URL
 * second. Scheme, host and port come from the domain; path, query and fragment stay.
 */
public class DefaultUrlParser implements UrlParser {

    @Override
    public HttpUrl parseUrl(HttpUrl domainUrl, HttpUrl requestUrl) {
        // The port is always overwritten, because port() returns the scheme's default when none is
        // written, so a domain without a port yields 80 or 443 instead of keeping the request's
        // port.
        return requestUrl.newBuilder()
                .scheme(domainUrl.scheme())
                .host(domainUrl.host())
                .port(domainUrl.port())
                .build();
    }
}
