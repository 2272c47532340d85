/*
 * Runs each HTTP request on its own new thread and reports back on the main thread. sendGet adds
 * the URL-encoded parameters to the query string, and send posts them as a form body. Both go
 * through request, which calls open to connect, readAll to read the body, and answer to post
 * onSuccess or onFailure through the shared main-thread Handler. downLoadFile uses the same open
 * and readAll, but writes the body into the app's files directory. A null body means GET and any
 * non-null body, even an empty one, means POST; only HTTP 200 counts as success.
 */
package app.vsg3.com.vsgsdk.http;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.vsg3.com.vsgsdk.bean.VsgApp;
import app.vsg3.com.vsgsdk.callback.VsgSDKCallback;
import app.vsg3.com.vsgsdk.conf.VsgConf;
import app.vsg3.com.vsgsdk.util.VsgLog;
import app.vsg3.com.vsgsdk.util.VsgSPManage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求：在子线程中请求，在主线程回调。
 * onSuccess 收到的 JSON 中 "content" 为应答原文；应答为 JSON 对象时，其字段也一并放入。
 */
public class VsgHttp {
    /**
     * Bound to the main looper, so answer can deliver callbacks on the UI thread from any worker
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    //type: 请求类型，见 VsgConf.requestGet
    public void sendGet(String url, List<VsgBasicNameValuePair> params, int type, VsgSDKCallback callback) {
        String query = encodeParams(params);
        // An empty query leaves url unchanged; otherwise the query is joined with & when url
        // already has one. For example, "a?x=1" with appID=5 becomes "a?x=1&appID=5", and "a"
        // becomes "a?appID=5". The null body selects GET in open.
        request(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, null, callback);
    }

    //表单 POST
    public void send(String url, List<VsgBasicNameValuePair> params, VsgSDKCallback callback) {
        // encodeParams never returns null, so this always POSTs, even for an empty list.
        request(url, encodeParams(params), callback);
    }

    //下载 SDK 更新包，保存后记录其版本与 hash
    public static void downLoadFile(final Context context, final String url, final VsgSDKCallback callback) {
        // A null or empty url returns at once, and the callback is never called.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] body = readAll(open(url, null));
                    // The file name is the URL's last path segment, and an existing file with that
                    // name is overwritten.
                    File file = new File(context.getFilesDir(), Uri.parse(url).getLastPathSegment());
                    OutputStream out = new FileOutputStream(file);
                    out.write(body);
                    out.close();
                    // Version and hash are read from the VsgApp fields that gameStartReport fills,
                    // at the moment the download ends. They are stored only after the file has
                    // been written.
                    VsgSPManage.getInstance().savePatchVersion(VsgApp.SDK_UPDATE_VERSION);
                    VsgSPManage.getInstance().savePatchHash(VsgApp.SDK_UPDATE_HASH);
                    JSONObject result = new JSONObject();
                    result.put("path", file.getAbsolutePath());
                    // The success payload holds only the saved file's absolute path; this path
                    // never calls onStart.
                    answer(callback, true, result);
                } catch (Exception e) {
                    VsgLog.error("更新包下载失败:" + e);
                    answer(callback, false, failure(e));
                }
            }
        }).start();
    }

    private void request(final String url, final String body, final VsgSDKCallback callback) {
        // onStart runs synchronously on the caller's thread, before the worker thread starts.
        if (callback != null) {
            callback.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any connect, status or read error falls to the outer catch and becomes
                    // onFailure.
                    String content = new String(readAll(open(url, body)), "UTF-8");
                    JSONObject result = new JSONObject();
                    try {
                        // Top-level keys are copied one level deep; nested objects and arrays are
                        // kept as their parsed values.
                        JSONObject json = new JSONObject(content);
                        Iterator<String> keys = json.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            result.put(key, json.get(key));
                        }
                    } catch (JSONException notAnObject) {
                        //应答不是 JSON 对象，只给原文
                    }
                    // Written after the copied keys, so a "content" key in the response itself is
                    // replaced by the raw text.
                    result.put("content", content);
                    answer(callback, true, result);
                } catch (Exception e) {
                    VsgLog.error("网络请求失败:" + url + " " + e);
                    answer(callback, false, failure(e));
                }
            }
        }).start();
    }

    private static InputStream open(String url, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // The same limit applies to connecting and to reading; a timeout throws and is reported as
        // a failure.
        conn.setConnectTimeout(VsgConf.MAX_HTTP_CONNECTION_TIME);
        conn.setReadTimeout(VsgConf.MAX_HTTP_CONNECTION_TIME);
        if (body != null) {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
        }
        // Only 200 passes. A 404, for example, throws IOException "HTTP 404", which failure turns
        // into error_tips.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new java.io.IOException("HTTP " + conn.getResponseCode());
        }
        return conn.getInputStream();
    }

    /**
     * Reads to the end of the stream in 4 KB chunks and then closes it, so the whole body is held
     * in memory.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        in.close();
        return out.toByteArray();
    }

    private static String encodeParams(List<VsgBasicNameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (VsgBasicNameValuePair pair : params) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // A null value becomes the text "null" through String.valueOf. URLEncoder turns
                // spaces into +, so name "a b" with value "x&y" gives a+b=x%26y.
                sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(pair.getValue()), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException ignored) {
        }
        return sb.toString();
    }

    private static JSONObject failure(Exception e) {
        JSONObject error = new JSONObject();
        try {
            // e.toString() gives the class name and message, for example "java.io.IOException:
            // HTTP 500".
            error.put("error_tips", e.toString());
        } catch (JSONException ignored) {
        }
        return error;
    }

    private static void answer(final VsgSDKCallback callback, final boolean success, final JSONObject data) {
        // With a null callback the request runs fire-and-forget.
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(data);
                } else {
                    callback.onFailure(data);
                }
            }
        });
    }
}
