// Backend stand-in endpoints for articles (table "articles": id, module, type, title, author, view, synopsis,
// defaultImg, url): pages of a module's articles of one type.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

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
    }

    /** An absent or empty parameter matches every article. */
    private static boolean matches(Req r, JsonObject article, String key) {
        return r.param(key).isEmpty() || (article.has(key) && article.get(key).getAsString().equals(r.param(key)));
    }
}
