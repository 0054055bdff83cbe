/*
 * Regex helpers for phone numbers, HTML text and emoji. delHTMLTag strips markup, match pulls
 * attribute values for getMusicUrl, and setKeyWordColor hands the work to UIUtils with the theme
 * colour read through App.
 */
package di.com.myapplication.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import di.com.myapplication.R;
import di.com.myapplication.app.App;

public class RegexUtils {

    /**
     * Mainland mobile numbers: 11 digits with a carrier prefix.
     */
    private static final String REGEX_MOBILE_EXACT = "^1(3\\d|4[5-9]|5[0-35-9]|6[2567]|7[0-8]|8\\d|9[0-35-9])\\d{8}$";

    /**
     * Each character in these code-point ranges is removed on its own, so an emoji sequence
     * disappears whole only when every part of it falls in them.
     */
    private static final Pattern EMOJI = Pattern.compile("[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{FE0F}\\x{200D}]");

    public static boolean isMobileExact(CharSequence input) {
        // Pattern.matches compiles the pattern on each call. "13812345678" passes, and
        // "12345678901" fails on its second digit.
        return input != null && Pattern.matches(REGEX_MOBILE_EXACT, input);
    }

    /**
     * The text without scripts, styles and tags; "" for null.
     */
    public static String delHTMLTag(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        // Script and style blocks go first, with their content, so their code is not left behind
        // as text. (?is) makes this ignore case and cross lines, up to the first matching close
        // tag. Example: "<p>Hi<script>x()</script></p>" gives "Hi".
        return html.replaceAll("(?is)<(script|style)\\b.*?</\\1\\s*>", "")
                .replaceAll("<[^>]*>", "").trim();
    }

    /**
     * The keyword highlighted in the app's theme colour wherever it occurs.
     */
    public static CharSequence setKeyWordColor(String text, String keyword) {
        return UIUtils.getHighLightKeyWord(App.getInstance().getResources().getColor(R.color.app_theme_color),
                text, new String[]{keyword});
    }

    /**
     * Values of attr in every &lt;tag ...&gt; of html, in order; tag may be "a|b". Never null.
     */
    public static List<String> match(String html, String tag, String attr) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(html)) {
            return list;
        }
        // tag and attr go into the pattern as written, which is how "a|b" acts as alternation. A
        // captured value ends at the first quote, whitespace or '>'.
        Matcher m = Pattern.compile("<(?:" + tag + ")\\b[^>]*?\\b" + attr + "\\s*=\\s*[\"']?([^\"'\\s>]+)",
                Pattern.CASE_INSENSITIVE).matcher(html);
        while (m.find()) {
            list.add(m.group(1));
        }
        return list;
    }

    /**
     * The src of the first audio (or its source) in html; null when there is none.
     */
    public static String getMusicUrl(String html) {
        // [^>]*? keeps each match inside one tag. For <audio controls><source src="a.mp3"> the
        // audio tag has no src, so the source tag yields "a.mp3".
        List<String> urls = match(html, "audio|source", "src");
        return urls.isEmpty() ? null : urls.get(0);
    }

    public static String getReplaceAllEmoji(String text) {
        return text == null ? null : EMOJI.matcher(text).replaceAll("");
    }
}
