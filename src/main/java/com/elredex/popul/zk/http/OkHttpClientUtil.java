/*
 * Builds GET, JSON POST and form POST requests against the bases in ConfigAll. Every request goes
 * through send, which queues it on one shared OkHttpClient and posts the outcome to the main
 * looper. Methods given a Context raise isLoading for the life of the request; the two GET methods
 * pass null and never touch it. An IOException thrown from success is handed to failed for the
 * same call.
 */
package com.elredex.popul.zk.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.elredex.popul.zk.ConfigAll;
import com.elredex.popul.zk.utils.MyHashMap;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's requests to the three bases in ConfigAll: IP, IPGG and HOST. Paths may start
 * with "/" or not. Both callbacks run on the main thread, since the callers touch views.
 */
public class OkHttpClientUtil {

    /**
     * True while a request sent from a screen (the forms that take a Context) is running.
     */
    public static boolean isLoading = false;

    /**
     * Media type of every JSON body sent by postJson.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClientUtil instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface MyNetCall {
        void success(Call call, String response) throws IOException;

        void failed(Call call, IOException e);
    }

    public static OkHttpClientUtil getInstance() {
        if (instance == null) {
            instance = new OkHttpClientUtil();
        }
        return instance;
    }

    public void postJsonAsync(Context context, String url, String json, MyNetCall myNetCall) {
        send(context, postJson(ConfigAll.getInstance().IP, url, json), myNetCall);
    }

    /**
     * host is the base to post to; "" means ConfigAll's IP.
     */
    public void postJsonAsync(Context context, String host, String url, String json, MyNetCall myNetCall) throws IOException {
        // A null or empty host falls back to ConfigAll's IP base.
        String base = TextUtils.isEmpty(host) ? ConfigAll.getInstance().IP : host;
        send(context, postJson(base, url, json), myNetCall);
    }

    /**
     * Carries the channel token (ConfigAll.token2) in the "token" header, as the warehouse asks.
     */
    public void postJsonAsyncHost(Context context, String url, String json, MyNetCall myNetCall) throws IOException {
        // newBuilder copies the built request, and header replaces any earlier "token" value.
        Request request = postJson(ConfigAll.getInstance().HOST, url, json).newBuilder()
                .header("token", ConfigAll.getInstance().getToken2()).build();
        send(context, request, myNetCall);
    }

    public void getDataAsync(String url, MyHashMap params, MyNetCall myNetCall) {
        send(null, get(ConfigAll.getInstance().IP, url, params), myNetCall);
    }

    public void getDataAsyncGG(String url, MyHashMap params, MyNetCall myNetCall) {
        send(null, get(ConfigAll.getInstance().IPGG, url, params), myNetCall);
    }

    public void postDataAsyncGG(Context context, String url, MyHashMap params, MyNetCall myNetCall) {
        FormBody.Builder form = new FormBody.Builder();
        for (Object key : params.keySet()) {
            // Each key becomes a form field named by its toString.
            form.add(key.toString(), params.get(key));
        }
        send(context, new Request.Builder().url(join(ConfigAll.getInstance().IPGG, url)).post(form.build()).build(), myNetCall);
    }

    private static String join(String base, String url) {
        return url.startsWith("/") ? base + url : base + "/" + url;
    }

    private static Request postJson(String base, String url, String json) {
        return new Request.Builder().url(join(base, url)).post(RequestBody.create(json, JSON_TYPE)).build();
    }

    private static Request get(String base, String url, MyHashMap params) {
        // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse; addQueryParameter
        // encodes each name and value.
        HttpUrl.Builder builder = HttpUrl.get(join(base, url)).newBuilder();
        // With null params the bare URL is sent.
        if (params != null) {
            for (Object key : params.keySet()) {
                builder.addQueryParameter(key.toString(), params.get(key));
            }
        }
        return new Request.Builder().url(builder.build()).build();
    }

    private void send(Context context, Request request, MyNetCall myNetCall) {
        // Only screen-bound requests set the flag, and done clears it under the same rule.
        if (context != null) {
            isLoading = true;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> {
                    // isLoading is cleared before the caller's callback runs, so the callback
                    // already sees it false.
                    done(context);
                    myNetCall.failed(call, e);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body on OkHttp's worker thread and closes it; only the
                // finished text is handed to the main thread.
                String body = response.body().string();
                mainHandler.post(() -> {
                    done(context);
                    try {
                        myNetCall.success(call, body);
                    } catch (IOException e) {
                        myNetCall.failed(call, e);
                    }
                });
            }
        });
    }

    private static void done(Context context) {
        if (context != null) {
            isLoading = false;
        }
    }
}
