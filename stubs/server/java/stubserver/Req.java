// One request to the backend stand-in: its parameters (query and form), its signed-in caller, paging.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

public final class Req {
    final Store store;
    final Map<String, String> params;
    /** The user named by the checked tokenuid header; null when none was sent. */
    JsonObject caller;
    /** Text of msg and message on success. */
    String msg = "成功";

    Req(Store store, Map<String, String> params) {
        this.store = store;
        this.params = params;
    }

    /** The parameter, or "" when absent. */
    String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    String need(String name) throws Server.Fail {
        String v = param(name);
        if (v.isEmpty()) {
            throw new Server.Fail("缺少参数 " + name);
        }
        return v;
    }

    int intParam(String name, int def) throws Server.Fail {
        String v = param(name);
        try {
            return v.isEmpty() ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Server.Fail("参数 " + name + " 应为整数");
        }
    }

    /** The newest row of the table whose key is the parameter's value; a refusal saying missing when there is none. */
    JsonObject row(String table, String key, String param, String missing) throws Server.Fail {
        JsonObject row = store.find(table, key, need(param));
        if (row == null) {
            throw new Server.Fail(missing);
        }
        return row;
    }

    JsonObject caller() throws Server.Fail {
        if (caller == null) {
            throw new Server.Fail("401", "请先登录");
        }
        return caller;
    }

    /** The caller, who must be the user the uid parameter names when one is sent. */
    JsonObject own() throws Server.Fail {
        JsonObject me = caller();
        if (!param("uid").isEmpty() && !param("uid").equals(me.get("id").getAsString())) {
            throw new Server.Fail("无权操作");
        }
        return me;
    }

    /** Deletes the caller's row of the table that the id parameter names; a refusal when there is none. */
    JsonObject deleteOwned(String table) throws Server.Fail {
        JsonObject row = store.find(table, "id", need("id"));
        if (row == null || !row.get("uid").getAsString().equals(caller().get("id").getAsString())) {
            throw new Server.Fail("记录不存在");
        }
        store.table(table).remove(row);
        msg = "删除成功";
        return row;
    }

    /** One page of the rows, as the list the app's list beans read: {list: [...]}. */
    JsonObject listPage(List<JsonObject> rows, String pageKey, String sizeKey) throws Server.Fail {
        JsonArray list = new JsonArray();
        for (JsonObject row : page(rows, pageKey, sizeKey)) {
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** One page of rows; page numbers start at 1, the app's page size is 8 unless sent. */
    <T> List<T> page(List<T> rows, String pageKey, String sizeKey) throws Server.Fail {
        int size = Math.max(1, intParam(sizeKey, 8));
        int from = (Math.max(1, intParam(pageKey, 1)) - 1) * size;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }
}
