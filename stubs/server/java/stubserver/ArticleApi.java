// Backend stand-in endpoints for articles (table "articles": id, module, type, title, author, view, synopsis,
// defaultImg, url, and for some week and contentHtml): pages of a module's articles of one type, an article by id.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers two GET handlers on the Server. One filters the articles table by module and type,
 * where an empty parameter matches everything, and then pages the matches. The other returns a
 * single article's detail by id.
 */
final class ArticleApi {
    private static final String P = "/newApi/api/nutrition/";

    private ArticleApi() {
    }

    static void register(Server s) {
        s.get(P + "article/page", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject a : r.store.table("articles")) {
                    if (matches(r, a, "module") && matches(r, a, "type")) {
                        found.add(a);
                    }
                }
                return r.listPage(found, "pageNum", "pageSize");
            }
        });
        s.get(P + "article/findById", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                JsonObject a = r.row("articles", "id", "id", "文章不存在");
                JsonObject d = HomeApi.fields(a, "title", "defaultImg", "type", "week");
                d.addProperty("id", a.get("id").getAsInt());
                d.addProperty("contentHtml", html(a));
                d.add("contentUrl", a.get("url"));
                return d;
            }
        });
    }

    /** The article's text as HTML: its own, or its synopsis as a paragraph. */
    static String html(JsonObject a) {
        return a.has("contentHtml") ? a.get("contentHtml").getAsString() : "<p>" + DietApi.esc(a.get("synopsis").getAsString()) + "</p>";
    }

    /** An absent or empty parameter matches every article. */
    private static boolean matches(Req r, JsonObject article, String key) {
        return r.param(key).isEmpty() || (article.has(key) && article.get(key).getAsString().equals(r.param(key)));
    }
}
