// Part of the stand-ins for services that are not rebuilt (QQ and Weibo sign-in): the services' servers live on
// the backend replacement that the system property app.server names; a call there answers on the main thread.
package standin;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class Backend {

    /** What a service's server said: its JSON text, or null when it could not be reached. */
    public interface Answer {
        void on(String json);
    }

    private Backend() {
    }

    /** GETs the path with the parameters (name, value, ...) and hands the body to the answer on the main thread. */
    public static void get(String path, final Answer answer, String... params) {
        final Handler main = new Handler(Looper.getMainLooper());
        String server = System.getProperty("app.server");
        if (server == null) {
            answer.on(null);
            return;
        }
        HttpUrl.Builder url = HttpUrl.parse(server).newBuilder().addPathSegments(path);
        for (int i = 0; i < params.length; i += 2) {
            url.addQueryParameter(params[i], params[i + 1]);
        }
        new OkHttpClient().newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                reply(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                reply(response.body().string());
            }

            private void reply(final String json) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        answer.on(json);
                    }
                });
            }
        });
    }
}
