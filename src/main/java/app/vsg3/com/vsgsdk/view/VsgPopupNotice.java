/*
 * Shows server-supplied HTML notices in a full-screen, transparent PopupWindow over the host
 * activity. The constructor builds the window and WebView, and setData loads the HTML. When
 * loading reaches 100%, SHOW_CODE is posted to a Handler that holds the notice weakly, and show()
 * then sizes the WebView. The page controls the popup through the "FromSDK" object, which can
 * resize it, hide it, or open links. Those calls are honored only while isOwnPage is true, meaning
 * until the page first navigates on its own. hide() fires the exit callback for server-close
 * notices.
 */
package app.vsg3.com.vsgsdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import app.vsg3.com.vsgsdk.VsgSDK;
import app.vsg3.com.vsgsdk.util.VsgDownloader;
import app.vsg3.com.vsgsdk.util.VsgResFinder;

import java.lang.ref.WeakReference;

/**
 * 公告弹框
 */
public class VsgPopupNotice {
    private boolean isEnd = false;

    private Context mContext;
    private PopupWindow mPopupWindow;
    private WebView mWebView;
    /**
     * Set by page script through showModel and read by show() to size the WebView.
     */
    private boolean isShowFullScreen = false;
    private float widthProp = 0;
    private float heightProp = 0;
    /**
     * The notice type from setData. MSG_SERVER_CLOSE (3) makes hide() call the exit callback.
     */
    private int isNoticeOrGameClearance;
    /**
     * HIDE_CODE and SHOW_CODE are Handler message kinds. MSG_SERVER_CLOSE is only compared with
     * the notice type and is never sent as a message.
     */
    private static final int HIDE_CODE = 0x01;
    private static final int SHOW_CODE = 0x01 << 1;
    private static final int MSG_SERVER_CLOSE = 0x03;
    private int screen_width;
    private int screen_height;
    private WindowManager windowManager;
    /**
     * Becomes true after the first hide(). From then on, setData also schedules a show one second
     * later.
     */
    private boolean hasDoClose = false;
    // 页面是 setData 给的 HTML 时才能调用 FromSDK；页面自己跳走后不能
    private volatile boolean isOwnPage = true;

    public VsgPopupNotice(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        // The context must be an Activity. Its window manager gives the display size and its decor
        // view anchors the popup.
        windowManager = ((Activity) mContext).getWindowManager();
        screen_width = windowManager.getDefaultDisplay().getWidth();
        screen_height = windowManager.getDefaultDisplay().getHeight();

        mPopupWindow = new PopupWindow(mContext);
        //设置popupwindow的宽高
        mPopupWindow.setWidth(screen_width);
        mPopupWindow.setHeight(screen_height);
        mPopupWindow.setAnimationStyle(VsgResFinder.getId(mContext, "style", "vsg_sdk_dialog_anim"));
        mPopupWindow.setContentView(makeView());
        // With a null background only the WebView content draws, and the WebView is transparent
        // too.
        mPopupWindow.setBackgroundDrawable(null);
        mPopupWindow.setOutsideTouchable(false);
    }

    private View makeView() {
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(VsgResFinder.getId(mContext, "layout", "popup_notice"), null);

        mWebView = view.findViewById(VsgResFinder.getId(mContext, "id", "popup_notice"));
        WebSettings webSetting = mWebView.getSettings();
        //支持js脚本
        webSetting.setJavaScriptEnabled(true);
        //允许window.open
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //DOM与Database的支持
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        //自适应屏幕
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 使WebView背景透明
        mWebView.setBackgroundColor(Color.TRANSPARENT);

        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
        // Uses the same file-name rule as GameNoticeActivity. No extension means an APK download;
        // otherwise the last extension decides.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (TextUtils.isEmpty(url)) return;
                String name = Uri.parse(url).getLastPathSegment();
                String[] parts = (name == null ? "" : name).split("\\.");
                if (parts.length <= 1) {
                    VsgDownloader.getInstance(mContext).downloadAPK(url, "ThdSDK_" + System.currentTimeMillis() + ".apk");
                } else if (parts[parts.length - 1].equals("apk")) {
                    VsgDownloader.getInstance(mContext).downloadAPK(url, "ThdSDK_" + System.currentTimeMillis() + ".apk");
                } else {
                    VsgDownloader.getInstance(mContext).downloadFile(url, "ThdSDK_" + System.currentTimeMillis() + "." + parts[parts.length - 1]);
                }
            }
        });
        // Script sees this as window.FromSDK. Its methods run off the UI thread, so UI work goes
        // through mHandler or runOnUiThread.
        mWebView.addJavascriptInterface(new JavaScriptObject(), "FromSDK");

        return view;
    }

    public void show() {
        // The screen size is read again on every show so that rotation is picked up.
        screen_width = windowManager.getDefaultDisplay().getWidth();
        screen_height = windowManager.getDefaultDisplay().getHeight();
        mPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mWebView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        // Example on a 1920x1080 landscape screen. Full width gives 1920 wide with wrapped height.
        // Otherwise widthProp 0.3, being below 0.5, gives 0.9*1080=972, and widthProp 0.8 gives
        // 1536. heightProp 0.6 gives 648, and a value below 0.5 wraps the content.
        if (isShowFullScreen) {
            layoutParams.width = screen_width;
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        } else {
            if (widthProp < 0.5) {
                layoutParams.width = (int) (0.9 * (screen_width > screen_height ? screen_height : screen_width));
            } else {
                layoutParams.width = (int) (screen_width * widthProp);
            }

            if (heightProp < 0.5) {
                layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.height = (int) (screen_height * heightProp);
            }
        }

        // 这里强行update一下弹框尺寸。
        mPopupWindow.update(screen_width, screen_height);
        // Switching GONE then VISIBLE forces a new layout pass so the new layout params take
        // effect.
        mWebView.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mPopupWindow.dismiss();
        hasDoClose = true;
        // Only server-close notices report exit success, and they pass a null result.
        if (isNoticeOrGameClearance == MSG_SERVER_CLOSE) {
            VsgSDK.getInstance().getExitCallback().onSuccess(null);
        }
    }

    public void setData(boolean isEnd, String web_content, int isNoticeOrGameClearance) {
        this.isEnd = isEnd;
        this.isNoticeOrGameClearance = isNoticeOrGameClearance;
        // Empty content still updates isEnd and the notice type, but it loads nothing and
        // schedules no show.
        if (web_content == null || web_content.equals("")) {
            return;
        }
        // Resetting the flag turns the FromSDK bridge back on for the newly loaded HTML.
        isOwnPage = true;
        mWebView.loadData(web_content, "text/html; charset=UTF-8", null);
        // After an earlier hide, the popup is reopened one second later. Before any hide, showing
        // depends only on the load reaching 100%.
        if (hasDoClose) {
            mHandler.sendEmptyMessageDelayed(SHOW_CODE, 1000);
        }
    }

    /**
     * Static, and holds the notice through a weak reference so queued messages do not keep it
     * alive. Messages for a collected notice are dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<VsgPopupNotice> noticeReference;

        public MyHandler(VsgPopupNotice notice) {
            noticeReference = new WeakReference<VsgPopupNotice>(notice);
        }

        @Override
        public void handleMessage(Message msg) {
            VsgPopupNotice notice = noticeReference.get();
            if (null != notice) {
                notice.handVsgMessage(msg);
            }
        }
    }

    /**
     * Bound to the Looper of the thread that builds the notice, so show and hide run on that
     * thread. Build the notice on the UI thread.
     */
    private final Handler mHandler = new MyHandler(VsgPopupNotice.this);

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any navigation the page starts itself marks it as foreign. That turns the bridge off
            // until the next setData, although the new URL still loads here.
            isOwnPage = false;
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    }


    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Every load that reaches 100%, including later navigations, runs show() again and
            // re-sizes the popup.
            if (newProgress == 100) {
                mHandler.sendEmptyMessage(SHOW_CODE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

    }

    private boolean isValidWebUrl(String url) {
        // Matches the whole string against Android's WEB_URL pattern. It decides which URLs the
        // bridge passes to outside apps.
        return Patterns.WEB_URL.matcher(url).matches();
    }

    public void handVsgMessage(Message msg) {
        // Runs on mHandler's thread. Unknown codes are ignored.
        switch (msg.what) {
            case SHOW_CODE:
                show();
                break;
            case HIDE_CODE:
                hide();
                break;
            default:
                break;
        }
    }

    /**
     * Methods that page script can call on window.FromSDK. Each one returns at once once the page
     * has navigated away from the HTML given by setData.
     */
    class JavaScriptObject {

        @JavascriptInterface
        public void openInBrowser(String url) {
            if (!isOwnPage)
                return;
            if (!isValidWebUrl(url))
                return;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // The URL is opened only if some installed app can handle it; otherwise nothing
            // happens.
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(intent);
            }
        }

        @JavascriptInterface
        public void showInWebViewActivity(String url, boolean isExternal) {
            if (!isOwnPage)
                return;
            // isExternal chooses an outside app, after URL validation, or GameNoticeActivity. The
            // in-app path skips validation and passes no screen_type or tag, so that screen opens
            // in portrait and reports no result on Back.
            if (isExternal) {
                if (!isValidWebUrl(url))
                    return;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(intent);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                Intent intent = new Intent(mContext, GameNoticeActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        }

        @JavascriptInterface
        public void hideWindow() {
            if (!isOwnPage)
                return;
            // Posted to the handler because hide() changes the PopupWindow, which must happen on
            // the UI thread.
            mHandler.sendEmptyMessage(HIDE_CODE);
        }

        @JavascriptInterface
        public void showModel(boolean isFullWidth, float widthProportions, float heightProportions) {
            if (!isOwnPage)
                return;
            // Stores the sizing values and shows the popup again at once on the UI thread. For
            // example, showModel(false, 0.8, 0.6) makes the WebView 80% of the screen width and
            // 60% of its height.
            isShowFullScreen = isFullWidth;
            widthProp = widthProportions;
            heightProp = heightProportions;
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
        }
    }
}
