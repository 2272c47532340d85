/*
 * Shows a payment or real-name web page in a full-screen WebView and passes the page's result to
 * the SDK pay callback. onCreate sets the screen orientation from the "screen_type" extra and
 * reads the "url" and "tag" extras. showWebView then sets up the view, adds the download,
 * navigation and JavaScript hooks, and loads the page. The page reports back through the "VsgSDK"
 * JavaScript object. Calls that report a result are accepted only while curURL, which is updated
 * on every page start, is on the same site as payUrl. VsgSDK.isShowFullWebView is set true when
 * loading starts and cleared on every way out of the screen.
 */
package app.vsg3.com.vsgsdk.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.vsg3.com.vsgsdk.VsgSDK;
import app.vsg3.com.vsgsdk.util.VsgDownloader;
import app.vsg3.com.vsgsdk.util.VsgLog;
import app.vsg3.com.vsgsdk.util.VsgResFinder;
import app.vsg3.com.vsgsdk.util.VsgUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameNoticeActivity extends Activity {
    private WebView webView;
    /**
     * This is the starting URL from the Intent. It is the page reloaded when a non-http link
     * cannot be opened, and the site that curURL is compared against.
     */
    private String payUrl;
    // 当前页面的地址：只有与 payUrl 同一站点的页面才能回报支付结果
    private volatile String curURL;
    /**
     * Created on the first page start and reused after that; it is dismissed when a page finishes
     * or fails.
     */
    private X3ProgressDialog progressDlg;
    /**
     * Holds the last value sent by chargeDone. Only onBackPressed reads it, and only on screens
     * opened for real-name verification.
     */
    private boolean mPayStatus = false;

    // 是否来自于实名认证跳转
    private boolean isRealNameView = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, so the title bar is removed
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // A missing extra gives 1, which is portrait. Value 2 and any unknown value also fall
        // through to portrait, and 3 follows the activity underneath.
        int orientation = getIntent().getIntExtra("screen_type", 1);
        switch (orientation) {
            case 0:// 横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            case 1:// 竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 3:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
                break;
            default:// 默认的方向
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }

        setContentView(VsgResFinder.getId(this, "layout", "pay_activity_web_view"));

        webView = findViewById(VsgResFinder.getId(getBaseContext(), "id", "vsg_sdk_main_webview"));
        // If the layout has no WebView, the activity stays open showing the layout but never loads
        // a page.
        if (webView == null) {
            VsgLog.debug("webview null");
            return;
        } else {
            VsgLog.debug("webview load ...");
            // The launching Intent must carry extras, because the bundle is used here without a
            // null check.
            Bundle bundle = getIntent().getExtras();
            String url = bundle.getString("url");
            String tagString = bundle.getString("tag");
            // Only the exact tag "toRealName" makes Back report a pay result. VsgPopupNotice
            // starts this screen without a tag.
            if (tagString != null && tagString.equals("toRealName")) {
                isRealNameView = true;
            }
            showWebView(url);
        }
    }

    private void showWebView(String url) {
        // With no network the page is never loaded and isShowFullWebView is left unchanged, so the
        // screen stays blank until Back.
        if (!VsgUtil.isNetworkConnected(this)) {
            return;
        }

        VsgSDK.getInstance().isShowFullWebView = true;
        payUrl = url;
        // curURL starts equal to payUrl, so the same-site check passes before onPageStarted first
        // fires.
        curURL = url;

        /** 启用javascript */
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        // The page script sees this object as window.VsgSDK. Its methods run on a WebView
        // background thread, which is why curURL is volatile.
        webView.addJavascriptInterface(new JavaScriptObject(),
                "VsgSDK");

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (TextUtils.isEmpty(url)) return;
                // The file name is the last path segment split on dots, so ".../app.v2.apk" gives
                // [app, v2, apk]. No dot or no path gives one part, which is treated as an APK.
                // Otherwise the last part decides between an APK download and a plain file, saved
                // under a timestamped name with that extension.
                String name = Uri.parse(url).getLastPathSegment();
                String[] parts = (name == null ? "" : name).split("\\.");
                if (parts.length <= 1) {
                    VsgDownloader.getInstance(GameNoticeActivity.this).downloadAPK(url, "ThdSDK_" + System.currentTimeMillis() + ".apk");
                } else if (parts[parts.length - 1].equals("apk")) {
                    VsgDownloader.getInstance(GameNoticeActivity.this).downloadAPK(url, "ThdSDK_" + System.currentTimeMillis() + ".apk");
                } else {
                    VsgDownloader.getInstance(GameNoticeActivity.this).downloadFile(url, "ThdSDK_" + System.currentTimeMillis() + "." + parts[parts.length - 1]);
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL that contains "http" stays in this WebView. Other schemes are handed to
                // an installed app through ACTION_VIEW.
                if (url.contains("http")) {
                    VsgLog.debug("client:" + url);
                    view.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        // 支付宝链接打开失败时不重新加载支付页
                        if (!url.startsWith("alipays:") && !url.startsWith("alipay")) {
                            if (url.startsWith("weixin:")) {
                                Toast.makeText(getBaseContext(), "使用微信支付必须安装微信APP", Toast.LENGTH_SHORT).show();
                            }
                            // When no app can open the link, Alipay links are dropped silently.
                            // Every other link, including WeChat after its toast, reloads the pay
                            // page so the user is not left on a dead page.
                            webView.loadUrl(payUrl);
                        }
                    }
                }
                // Returning true stops the WebView's own navigation, so pages load only through
                // the explicit calls above.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                removeProgressDialog();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A load error closes the screen without reporting any pay result.
                removeProgressDialog();
                VsgSDK.getInstance().isShowFullWebView = false;
                finish();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recording the URL here lets the bridge ignore results from pages that have moved
                // off the pay site.
                curURL = url;
                showProgressDialog("正在加载");
            }

        });

        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Only real-name screens report on Back. They report success if the page last sent
        // chargeDone(true), and failure otherwise, including when chargeDone never came.
        if (isRealNameView) {
            Map<String, String> map = new HashMap<>();
            if (mPayStatus) {
                map.put("result", "0");
                map.put("msg", "成功");
                VsgSDK.getInstance().getPayCallback().onSuccess(new JSONObject(map));
            } else {
                map.put("result", "-1");
                map.put("msg", "失败");
                VsgSDK.getInstance().getPayCallback().onFailure(new JSONObject(map));
            }
        }
        VsgSDK.getInstance().isShowFullWebView = false;
        finish();//退出GameNoticeActivity
    }

    /**
     * These methods can be called by page script. Close and copy work from any page. Success,
     * failure and chargeDone first check that the current page is on payUrl's site and do nothing
     * otherwise.
     */
    class JavaScriptObject {
        @JavascriptInterface
        public void clickOnClose() {
            VsgSDK.getInstance().isShowFullWebView = false;
            finish();
        }

        @JavascriptInterface
        public void clickOnSuccess() {// 这个方法在支付成功时调用
            // A page off the pay site gets no effect at all, and the screen is not even closed.
            if (!VsgUtil.isSameSite(curURL, payUrl)) return;
            try {
                // The callback gets {result:"0", msg} for success and {result:"-1", msg} for
                // failure. The empty catch covers only the put calls.
                JSONObject object = new JSONObject();
                object.put("result", "0");
                object.put("msg", "成功");
                VsgSDK.getInstance().getPayCallback().onSuccess(object);
            } catch (JSONException e) {
            }
            VsgSDK.getInstance().isShowFullWebView = false;
            finish();
        }

        @JavascriptInterface
        public void clickOnFailure() {
            if (!VsgUtil.isSameSite(curURL, payUrl)) return;
            try {
                JSONObject object = new JSONObject();
                object.put("result", "-1");
                object.put("msg", "失败");
                VsgSDK.getInstance().getPayCallback().onFailure(object);
            } catch (JSONException e) {
            }
            VsgSDK.getInstance().isShowFullWebView = false;
            finish();
        }

        @JavascriptInterface
        public void clickOnCopy(String res) {
            // Copies whatever text the page passes, from any site, and confirms with a toast.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("", res));
            Toast.makeText(GameNoticeActivity.this, "已复制到剪切板！", Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void chargeDone(boolean res) {
            if (!VsgUtil.isSameSite(curURL, payUrl)) return;
            Log.d("ContentValues", "=============chargeDone: " + res);
            // The value is only stored here. Nothing is reported until Back is pressed on a
            // real-name screen.
            mPayStatus = res;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void showProgressDialog(String msg) {
        // Every page start reuses one dialog, so redirects do not stack up new dialogs.
        if (progressDlg == null)
            progressDlg = new X3ProgressDialog(this);

        progressDlg.showDialog(msg);
    }

    public void removeProgressDialog() {
        // Does nothing if no page has started yet.
        if (progressDlg != null)
            progressDlg.removeDialog();
    }
}
