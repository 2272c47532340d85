/*
 * Hosts one portrait WebView that loads the "url" extra from the launching intent, with
 * JavaScript, DOM storage and a JavaScript bridge named "VsgSDK". The WebViewClient shows a shared
 * loading dialog when a page starts. It removes the dialog when the page finishes, when the
 * current http page fails, or when MyHandler fires 30 s after the last show. Script on the page
 * calls the bridge to close the activity, copy text, record a payment status, or hand a valid URL
 * back to the caller as a RESULT_OK "url" extra. finish and onDestroy both remove the dialog, and
 * onDestroy also detaches and destroys the WebView.
 */
package app.vsg3.com.vsgsdk.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Patterns;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.vsg3.com.vsgsdk.R;
import app.vsg3.com.vsgsdk.util.VsgLog;
import app.vsg3.com.vsgsdk.util.VsgToast;
import app.vsg3.com.vsgsdk.util.VsgUtil;

import java.lang.ref.WeakReference;

public class VsgWebViewActivity extends Activity {
    /**
     * Holds the activity only through a WeakReference, so a pending 30 s timeout message does not
     * keep a closed activity in memory.
     */
    private final Handler handler = new MyHandler(this);
    private WebView webView;

    //支付页面状态
    private boolean mPayStatus = false;
    /**
     * Set only when the launching intent has tag "pay"; VsgProtectDialog passes no tag, so it
     * stays false for its links.
     */
    private boolean isPayView = false;
    /**
     * Static, so every instance of this activity shares one dialog slot. It is touched only inside
     * the two methods that lock on VsgProgressDialog.class.
     */
    private static VsgProgressDialog progressDlg;
    /**
     * Holds whatever URL the activity was started with, whether or not it is a payment page.
     */
    private String payUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, which is why this comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Log.e("VsgSDK", "onCreate");
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.sdk_activity_web_view);
        webView = findViewById(R.id.sdk_main_webview);
        // If the layout has no WebView, the activity stays open and blank; onDestroy null-checks
        // the field for this case.
        if (webView == null) {
            Log.e("VsgSDK", "webView == null");
            VsgLog.debug("webview null");
            return;
        }

        VsgLog.debug("webview load ...");
        // The launching intent must carry extras: getExtras returns null without them, and the
        // next line would then throw.
        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("url");
        String tag = bundle.getString("tag");
        if (tag != null && tag.equals("pay")) {
            isPayView = true;
        }
        showWebView(url);
    }

    private void showWebView(String url) {
        payUrl = url;
        // All settings and clients are applied before the single loadUrl at the end, so the first
        // page already has JavaScript and the bridge.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);//打开本地缓存提供JS调用
        webView.getSettings().setJavaScriptEnabled(true);// 启用JS
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Page script reaches the inner JavaScriptObject as the global VsgSDK; only its
        // @JavascriptInterface methods are exposed.
        webView.addJavascriptInterface(new JavaScriptObject(), "VsgSDK");
        // A fixed 100% text zoom stops the page from following the system font-size setting.
        webView.getSettings().setTextZoom(100);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            // Records the last page URL that started with "http". Errors for other URLs, such as
            // sub-resources, therefore do not remove the loading dialog.
            String curURL = "";

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (failingUrl.equals(curURL)) {
                    removeProgressDialog();
                }
                // When the device is offline, the activity shows a toast and closes. When online,
                // the dialog stays until onPageFinished runs or the 30 s timeout fires.
                if (!VsgUtil.isNetworkConnected(getBaseContext())) {
                    VsgToast.showToast(getBaseContext(), "网络不可用，请检查网络状态");
                    VsgWebViewActivity.this.finish();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Below Lollipop this only calls super; otherwise it repeats the older overload's
                // handling, using the request's URL as the failing one.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    super.onReceivedError(view, request, error);
                } else {
                    String failingUrl = request.getUrl().toString();
                    if (failingUrl.equals(curURL)) {
                        removeProgressDialog();
                    }
                    if (!VsgUtil.isNetworkConnected(getBaseContext())) {
                        VsgToast.showToast(getBaseContext(), "网络不可用，请检查网络状态");
                        VsgWebViewActivity.this.finish();
                    }
                }
            }

            /**
             * 在页面开始加载时调用
             */
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                showProgressDialog("正在加载...");
                // The dialog shows for every start, but only http and https pages (both start with
                // "http") become curURL.
                if (url.startsWith("http")) {
                    curURL = url;
                }
                super.onPageStarted(webView, url, bitmap);
            }

            /**
             * 页面加载完成时调用
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                removeProgressDialog();
                super.onPageFinished(view, url);
            }

            /**
             * 询问是否由应用接管当前地址的加载
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets the WebView follow every navigation itself, so links stay
                // inside this activity.
                return false;//如果返回true 将不执行webview加载
            }
        });
        webView.loadUrl(payUrl);
    }

    //在UI线程加载地址
    private void loadUrl(final String url) {
        // WebView methods must run on the UI thread, and bridge calls arrive on a WebView
        // background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    private boolean isValidWebUrl(String url) {
        // matches() requires the whole string to be a web URL; text that merely contains one is
        // rejected.
        return Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * Each method is called by page script on a WebView background thread, not the UI thread.
     */
    class JavaScriptObject {
        @JavascriptInterface
        public String version() { //返回SDK版本
            return "1.0.0";
        }

        /**
         * 前端界面关闭功能
         */
        @JavascriptInterface
        public void switchAccount() {
            // This, logout and clickOnClose finish without setting a result, so the caller
            // receives RESULT_CANCELED and no data.
            VsgWebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void logout() {
            VsgWebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void clickOnClose() {
            VsgWebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void clickOnSuccess() {
            // Success and failure both only log and finish with no result, so the caller cannot
            // tell them apart by the result code.
            VsgLog.debug("pay:onsuccess");
            VsgWebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void clickOnFailure() {
            VsgLog.debug("pay:onFailure");
            VsgWebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void clickOnCopy(String data) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("", data));
            Toast.makeText(VsgWebViewActivity.this, "已复制到剪切板！", Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void chargeDone(boolean is_payed) {
            Log.d("WebView", "=============chargeDone: " + is_payed);
            // Stores the payment state reported by the page, written from the bridge thread.
            mPayStatus = is_payed;
        }

        @JavascriptInterface
        public void upgradeAccount(String user, String callback) {
        }

        /**
         * 校验跳转地址后关闭页面
         */
        @JavascriptInterface
        public void showInPersonCenter(String url) {
            // This and the three methods below behave identically. A valid URL is returned to the
            // caller as a RESULT_OK "url" extra and the page closes; an invalid URL is ignored and
            // the page stays open.
            if (isValidWebUrl(url)) {
                Intent intent = new Intent();
                intent.putExtra("url", url);
                setResult(RESULT_OK, intent);
                VsgWebViewActivity.this.finish();
            }
        }

        @JavascriptInterface
        public void showInPersonCenterWithJump(String url) {
            if (isValidWebUrl(url)) {
                Intent intent = new Intent();
                intent.putExtra("url", url);
                setResult(RESULT_OK, intent);
                VsgWebViewActivity.this.finish();
            }
        }

        @JavascriptInterface
        public void showInNotice(String url) {
            if (isValidWebUrl(url)) {
                Intent intent = new Intent();
                intent.putExtra("url", url);
                setResult(RESULT_OK, intent);
                VsgWebViewActivity.this.finish();
            }
        }

        @JavascriptInterface
        public void showInNoticeWithJump(String url) {
            if (isValidWebUrl(url)) {
                Intent intent = new Intent();
                intent.putExtra("url", url);
                setResult(RESULT_OK, intent);
                VsgWebViewActivity.this.finish();
            }
        }

        @JavascriptInterface
        public void showWithJump(String url) {
            if (isValidWebUrl(url)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (isPayView) {//支付 返回需要关闭页面
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // Removes the dialog before the activity's window goes away, so the dialog does not
        // outlive it.
        removeProgressDialog();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent before destroy(), because a WebView still
            // attached to the view hierarchy should not be destroyed.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        // Runs again here because the system can destroy the activity without finish() being
        // called.
        removeProgressDialog();
        super.onDestroy();
    }

    /* 显示加载框，30秒后自动关闭 */
    public void showProgressDialog(String msg) {
        synchronized (VsgProgressDialog.class) {
            // Created lazily and bound to the activity that first showed it. The isShowing check
            // keeps repeated page starts from re-showing it.
            if (progressDlg == null) {
                progressDlg = new VsgProgressDialog(this);
            }
            if (!progressDlg.isShowing()) {
                progressDlg.show(msg);
            }
            // Each call cancels the pending timeout and posts a new one, so the 30 s count starts
            // from the latest page start. For example, starts at 0 s and 10 s force the dialog off
            // at 40 s.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 30000L);
        }
    }

    public void removeProgressDialog() {
        synchronized (VsgProgressDialog.class) {
            if (progressDlg != null) {
                progressDlg.cancel();
                // Cleared so the next show builds a new dialog for the current activity.
                progressDlg = null;
            }
        }
    }

    private static class MyHandler extends Handler {
        private WeakReference<VsgWebViewActivity> activityReference;

        public MyHandler(VsgWebViewActivity activity) {
            super();
            this.activityReference = new WeakReference<VsgWebViewActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Any message removes the dialog. If the activity has already been collected, the
            // message is ignored.
            VsgWebViewActivity vsgWebViewActivity = activityReference.get();
            if (vsgWebViewActivity != null) {
                vsgWebViewActivity.removeProgressDialog();
            }
        }
    }
}
