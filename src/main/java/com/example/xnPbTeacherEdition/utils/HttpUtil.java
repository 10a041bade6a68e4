/*
 * Posts a JSON string to a URL with OkHttp off the main thread and reports back on the main
 * thread. When the body's code field is 200, the raw body and the caller's key go to
 * CallBack.flush, so one screen can tell its requests apart by key. Any other body, or a network
 * failure, shows a toast instead and skips flush. An optional loading dialog stays up until either
 * outcome.
 */
package com.example.xnPbTeacherEdition.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtil {

    public interface CallBack {
        void flush(String data, String key);
    }

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void loadOk(Activity activity, String url, String json, CallBack callBack, String key, boolean showLoading) {
        String host = System.getProperty("api.host");
        // When the api.host property is set, the scheme and host before the first path slash are
        // swapped for it, and the path and query are kept.
        if (host != null) {
            url = url.replaceFirst("^https?://[^/]+", host);
        }
        ProgressDialog loading = showLoading ? ProgressDialog.show(activity, null, "加载中...") : null;
        client.newCall(new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                answer(response.body().string());
            }

            private void answer(String body) {
                // OkHttp calls back on its own threads; posting to the main looper lets dismiss,
                // the toast and flush touch views.
                handler.post(() -> {
                    if (loading != null) {
                        loading.dismiss();
                    }
                    JSONObject result = body == null ? null : JSON.parseObject(body);
                    if (result != null && result.getIntValue("code") == 200) {
                        callBack.flush(body, key);
                    } else {
                        // With no body this shows a fixed connection-failure text; otherwise it
                        // shows the body's msg field.
                        ToastUtils.showToast(activity, result == null ? "网络连接失败" : result.getString("msg"));
                    }
                });
            }
        });
    }
}
