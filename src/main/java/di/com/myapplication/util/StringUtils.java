/*
 * Builds object keys and served addresses for uploads, and turns scores, ids and HTML into display
 * values. The HTML helpers rely on RegexUtils.delHTMLTag.
 */
package di.com.myapplication.util;

import android.text.Html;
import android.text.TextUtils;

import di.com.myapplication.mode.http.RetrofitManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class StringUtils {

    /**
     * Public address of the object storage the uploads go to.
     */
    private static final String ALY_RESULT_HOST = "https://media.example/";

    /**
     * A new object key, unique per call, without extension: app_image/yyyyMMdd/&lt;32 hex&gt;.
     */
    public static String alyUploadFileUrl() {
        // The date uses the device's default time zone, and Locale.US keeps its digits ASCII.
        // Dropping the four hyphens from the 36-character UUID leaves 32 hex digits.
        return "app_image/" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + "/"
                + UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Where the object is served, its host switched as the requests' are (App's app.server setting).
     */
    public static String alyUploadResultUrl(String objectKey) {
        return RetrofitManager.getInstance().switchDomain(ALY_RESULT_HOST + objectKey);
    }

    /**
     * Level for a points score: lv.1 below 100 points, one level more for each further 100.
     */
    public static int getGrade(int score) {
        // Negative scores count as 0. Example: 0 and 99 give 1, 100 gives 2, and 250 gives 3.
        return Math.max(score, 0) / 100 + 1;
    }

    /**
     * An id as whole-number text: "12.0" (a number that went through a double) gives "12".
     */
    public static String getUid(String id) {
        if (TextUtils.isEmpty(id) || id.indexOf('.') < 0) {
            return id;
        }
        // Everything from the first dot on is cut, so ".5" gives "".
        return id.substring(0, id.indexOf('.'));
    }

    /**
     * Plain text of html, tags dropped and entities decoded; "" for null.
     */
    public static String getStripHTMLContent(String html) {
        // Tags go first, so fromHtml has only entities left to decode: "a &amp; b" becomes "a &
        // b".
        return Html.fromHtml(RegexUtils.delHTMLTag(html)).toString().trim();
    }

    /**
     * A reply's text without the markup it may carry (tags such as &lt;img&gt;).
     */
    public static String replaceAllPostCommentReply(String content) {
        return RegexUtils.delHTMLTag(content);
    }
}
