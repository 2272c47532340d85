/*
 * Shows a notice page in a PopupWindow that holds a WebView, loaded either from an HTML string
 * through setData or from a URL through show(type, url). Nothing appears on load itself: the page
 * becomes visible only when the WebChromeClient reports progress 100 while hasDoClose is false,
 * which sends SHOW_CODE to the handler, and show() then sizes and places the window from the
 * proportion fields. Page script controls the popup through the FromSDK bridge, whose methods
 * first check isOwnPage against pageURL and loadedURL, then change layout fields, launch intents,
 * start a payment or post HIDE_CODE. Every close goes through hideNoticeView, which dismisses,
 * sets hasDoClose and loads an empty document. The Context is cast to Activity throughout, so it
 * must be one.
 */
package app.vsg3.com.vsgsdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import app.vsg3.com.vsgsdk.VsgSDK;
import app.vsg3.com.vsgsdk.bean.VsgApp;
import app.vsg3.com.vsgsdk.util.VsgDownloader;
import app.vsg3.com.vsgsdk.util.VsgResFinder;
import app.vsg3.com.vsgsdk.util.VsgRsa;
import app.vsg3.com.vsgsdk.util.VsgUtil;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

public class VsgPopupNotice2 {

    /**
     * Message codes that MyHandler passes to handVsgMessage: SHOW_CODE runs show() and HIDE_CODE
     * runs hide().
     */
    private final static int HIDE_CODE = 1, SHOW_CODE = 2;
    /**
     * Of these, only SERVER_CLOSE changes behaviour in this class, where hide() fires the exit
     * callback; showWithJump uses DEFAULT.
     */
    public static enum NoticeType {
        LOGIN_SUCCESS,
        EXIT_APP,
        SERVER_CLOSE,
        DEFAULT,
    }
    private Context mContext;
    private PopupWindow mPopupWindow;

    private View.OnTouchListener touchListener;
    private WebView mWebView;
    private WindowManager windowManager;
    /**
     * Pixel size of the default display, read again on each show() so that a rotation between
     * notices is picked up.
     */
    private int screen_width, screen_height;

    private boolean isShowFullScreen = false;
    /**
     * Fractions of the screen size; show() treats a widthProp or heightProp of zero or less as
     * unset and falls back to its defaults.
     */
    private float topProp, leftProp, widthProp = 0, heightProp = 0;
    /**
     * Used only by the non-fullscreen branch of show(); showModel2 sets it and initParams resets
     * it.
     */
    private int gravity = Gravity.CENTER;
    private int animType = 0;               // 0=默认，1=LEFT，2=RIGHT
    /**
     * True installs touchListener and makes the popup focusable; false makes it non-focusable with
     * no interceptor.
     */
    private boolean canInput = true;

    private NoticeType opType;
    private String showHtml;
    /**
     * hasDoClose is set on every close and cleared on every new load, so the progress-100
     * auto-show cannot reopen a closed popup. closeAfterJum is set by the page and consumed once
     * by the next jump or pay call, which hides the popup first.
     */
    private boolean hasDoClose = false, closeAfterJum = false;
    // 当前页面的地址，和 SDK 最后让公告打开的地址（给的是 HTML 时为 null）
    private volatile String pageURL, loadedURL;
    /**
     * Binds to the Looper of the thread that runs the constructor, so construct on the UI thread;
     * bridge calls arrive on another thread and reach the views through this handler.
     */
    private final Handler handler = new MyHandler(this);

    public VsgPopupNotice2(Context ctx){
        mContext = ctx;
        initView();
    }

    private void initView(){
        // Requires an Activity; any other Context throws ClassCastException here.
        windowManager = ((Activity) mContext).getWindowManager();
        screen_width = windowManager.getDefaultDisplay().getWidth();
        screen_height = windowManager.getDefaultDisplay().getHeight();
        mPopupWindow = new PopupWindow(mContext);
        mPopupWindow.setWidth(screen_width);    // 设置默认宽度为全屏
        mPopupWindow.setHeight(screen_height);  // 设置默认高度为全屏
        mPopupWindow.setAnimationStyle(VsgResFinder.getId(mContext, "style", "vsg_sdk_dialog_anim"));
        // The popup starts full screen with no background and focusable; show() later resets focus
        // and size for each notice.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setContentView(makeView());
        mPopupWindow.setBackgroundDrawable(null);
        mPopupWindow.setFocusable(true);
        // For ACTION_DOWN outside the popup bounds (coordinates relative to the popup, below zero
        // or at least width or height), the event is forwarded to the Activity and consumed. For
        // example, with a popup 900 wide a touch at x=950 reaches the game. ACTION_OUTSIDE is also
        // consumed, and every other event goes on to the popup.
        touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int width = mPopupWindow.getWidth();
                int height = mPopupWindow.getHeight();
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN && (x < 0 || x >= width || y < 0 || y >= height)) {
                    ((Activity) mContext).dispatchTouchEvent(event);
                    return true;
                } else return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        };
    }

    /**
     * Inflates the popup_notice layout, configures its WebView and attaches the clients, the
     * download handler and the bridge that drive the rest of the class.
     */
    private View makeView() {
        LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vsgSDKNoticeView = li.inflate(VsgResFinder.getId(mContext, "layout", "popup_notice"), null);
        mWebView = vsgSDKNoticeView.findViewById(VsgResFinder.getId(mContext, "id", "popup_notice"));
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setUseWideViewPort(true);//将图片调整到适合webview的大小
        ws.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置background透明，否则有一层阴影
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
        // The extension is taken from the last path segment: ".../game.apk" splits to [game, apk]
        // and is downloaded as an APK, and "report.pdf" is saved with a ".pdf" name. A segment
        // with no dot or a null segment is also treated as an APK.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                String name = Uri.parse(url).getLastPathSegment();
                String[] arr = (name == null ? "" : name).split("\\.");
                if (arr.length <= 1) {
                    VsgDownloader.getInstance(mContext).downloadAPK(url, "ThdSDK_" + System.currentTimeMillis() + ".apk"); // 下載 apk
                } else {
                    if (arr[arr.length-1].equals("apk")) {
                        VsgDownloader.getInstance(mContext).downloadAPK(url, "ThdSDK_" + System.currentTimeMillis() + ".apk"); // 下載 apk
                    } else {
                        VsgDownloader.getInstance(mContext).downloadFile(url, "ThdSDK_" + System.currentTimeMillis() + "." + arr[arr.length-1]);
                    }
                }
            }
        });
        // 供H5调用！
        mWebView.addJavascriptInterface(new JavaScriptObject(), "FromSDK");
        // The WebView is exposed to page script as window.FromSDK.
        return vsgSDKNoticeView;
    }

    /**
     * Only showModel2 calls this; showModel overwrites just fullscreen, width and height, so it
     * keeps the gravity, offsets and canInput from earlier calls.
     */
    private void initParams() {
        isShowFullScreen = false;           // 默认不是全屏
        topProp = 0;                        // 重置 topProp
        leftProp = 0;                       // 重置 leftProp
        widthProp = 0;                      // 重置 widthProp
        heightProp = 0;                     // 重置 heightProp
        gravity = Gravity.CENTER;           // 重置 gravity
        animType = 0;                       // 重置 animType
        canInput = true;                    // 重置 canInput
    }

    /**
     * The order is touch setup first, then the screen size is refreshed, then the WebView layout
     * params are set, and last the popup is shown and updated.
     */
    public void show() {
        if (this.canInput) {                                    // 控制屏幕点击事件穿透
            mPopupWindow.setTouchInterceptor(touchListener);
            mPopupWindow.setFocusable(true);
        } else {
            mPopupWindow.setFocusable(false);
            mPopupWindow.setTouchInterceptor(null);
        }
        this.screen_width = windowManager.getDefaultDisplay().getWidth();
        this.screen_height = windowManager.getDefaultDisplay().getHeight();

        View rootview = ((Activity) mContext).getWindow().getDecorView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)mWebView.getLayoutParams();
        // Full screen: the WebView spans the screen width with a wrapping height, and the window
        // covers the whole screen at 0,0.
        if (isShowFullScreen) {
            params.width = screen_width;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(),
                    Gravity.CENTER, 0, 0);                                              // 全屏
            mPopupWindow.update(0, 0, screen_width, screen_height);
        } else {
            // Example: on a 1080x1920 screen, widthProp 0.8 gives 864 and leftProp 0.1 gives an
            // offset of 108.
            int new_width = (int)(screen_width * widthProp);
            int new_height = (int)(screen_height * heightProp);
            int left = (int)(screen_width * leftProp);
            int top = (int)(screen_height * topProp);

            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (widthProp <= 0) {
                // widthProp未设置时，宽度为屏幕短边的90%，并水平居中
                new_width = (int)(0.9 * (screen_width<=screen_height?screen_width:screen_height));
                // Example: on a 1920x1080 screen the short side is 1080, giving a width of 972 and
                // left = (1920-972)/2 = 474.
                left = (screen_width - new_width) / 2;
            }
            if (heightProp <= 0) {
                // heightProp为0的时候，高度不受限制 WRAP_CONTENT，顶部偏移为0
                new_height = screen_height;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                top = 0;
            } else {
                params.height = new_height;
            }
            // showAtLocation places the window by gravity and offset at its current size, and
            // update then applies the computed position and size.
            mPopupWindow.showAtLocation(rootview, gravity, left, top);           // 弹出 Popup
            mPopupWindow.update(left, top, new_width, new_height);
        }
    }

    /**
     * Reached from the page's hideWindow through HIDE_CODE; unlike the direct hideNoticeView
     * calls, it also fires the SERVER_CLOSE exit callback.
     */
    public void hide() {
        hideNoticeView();
        // 弹窗关闭后，服务器关闭类型触发退出回调
        if (opType == NoticeType.SERVER_CLOSE) VsgSDK.getInstance().getExitCallback().onSuccess(null);
    }

    /**
     * hasDoClose is set before the blank document loads, so that when the blank page reaches
     * progress 100 it does not send SHOW_CODE.
     */
    public void hideNoticeView() {
        mPopupWindow.dismiss();
        hasDoClose = true;
        mWebView.loadData("<!DOCTYPE html><html><head></head><body></body></html>", "text/html; charset=UTF-8", null);
    }

    /**
     * The type and HTML are stored even when the HTML is empty, because showHtml is reused to
     * reload after a failed mqqwpa launch. A null loadedURL leaves isOwnPage to accept the page by
     * its data: URL.
     */
    public void setData(NoticeType type, String html) {
        this.opType = type;
        this.showHtml = html;
        if (html != null && !html.equals("")) {
            hasDoClose = false;
            loadedURL = null;
            mWebView.loadData(html, "text/html; charset=UTF-8", null);
        }
    }

    /**
     * Only URLs that match Patterns.WEB_URL are loaded. Otherwise the previous page and loadedURL
     * stay in place, although opType is still replaced.
     */
    public void show(NoticeType type, String url) {
        this.opType = type;
        if (isValidWebUrl(url)) {
            hasDoClose = false;
            loadedURL = url;
            mWebView.loadUrl(url);
        }
    }

    private boolean isValidWebUrl(String url) {
        return Patterns.WEB_URL.matcher(url).matches();
    }

    // 只有公告自己的内容（SDK 给的 HTML，或与 SDK 打开的地址同一站点的页面）才能调用 FromSDK
    private boolean isOwnPage() {
        // pageURL is written on the UI thread in onPageStarted and read on the bridge thread,
        // which is why the fields are volatile. A null pageURL means no page has started yet.
        return pageURL == null || pageURL.startsWith("data:") || VsgUtil.isSameSite(pageURL, loadedURL);
    }


    // 获得外链跳转参数
    public static String getJumpURLParams(String url) {
        // Builds JSON from openUID, gameID and the URL, encrypts it with VsgRsa.encryptByPublic,
        // URL-encodes the result and appends appID and the current timestamp as query parameters.
        String paramStr = VsgRsa.encryptByPublic("{\"openuid\":\""+ VsgApp.openUID +"\",\"gameid\":\""+ VsgApp.gameID +"\",\"jump_url\":\"" + url + "\"}");
        //URLencode
        try {
            paramStr = URLEncoder.encode(paramStr, "UTF-8");
        }  catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
        }
        String timeStamp = Long.toString(VsgUtil.getTimeStamp());
        return "http://passport.example/sdkv2/member/jump_third" + "?appID=" + VsgApp.appID + "&timestamp=" + timeStamp + "&data=" + paramStr;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 供H5调用的JavaScriptObject
    ///////////////////////////////////////////////////////////////////////////
    class JavaScriptObject {
        /**
         * Bridge methods run on a WebView thread, not the UI thread, so anything touching views
         * goes through runOnUiThread or the handler. This method opens the URL with ACTION_VIEW
         * only if some activity resolves it.
         */
        @JavascriptInterface
        public void openInBrowser(String url) {
            if (!isOwnPage()) return;
            if (!isValidWebUrl(url)) return;
            // 调起处理
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            if (intent.resolveActivity(mContext.getPackageManager()) != null) mContext.startActivity(intent);
        }

        /**
         * The URL is wrapped with getJumpURLParams. When canJump is true it opens externally; when
         * false it becomes the "url" extra of GameNoticeActivity. A pending closeAfterJum hides
         * the popup first.
         */
        @JavascriptInterface
        public void showInWebViewWithJump(final String url, boolean canJump) {
            if (!isOwnPage()) return;
            if (!isValidWebUrl(url)) return;
            if (closeAfterJum) {
                closeAfterJum = false;
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideNoticeView();
                    }
                });
            }
            if (canJump) {
                String jumpUrl = VsgPopupNotice2.getJumpURLParams(url);
                // 调起处理
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(jumpUrl));
                if (intent.resolveActivity(mContext.getPackageManager()) != null) mContext.startActivity(intent);
            } else {
                Bundle b = new Bundle();
                b.putString("url", VsgPopupNotice2.getJumpURLParams(url));             // 在新页面中展示 url
                Intent intent = new Intent(mContext, GameNoticeActivity.class);
                intent.putExtras(b);
                mContext.startActivity(intent);
            }
        }

        /**
         * Same as showInWebViewWithJump, but the URL is passed unwrapped, and it is checked
         * against WEB_URL only in the external-browser branch.
         */
        @JavascriptInterface
        public void showInWebViewActivity(String url, boolean canJump) {
            if (!isOwnPage()) return;
            if (closeAfterJum) {
                closeAfterJum = false;
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideNoticeView();
                    }
                });
            }
            if (canJump) {
                if (!isValidWebUrl(url)) return;
                // 调起处理
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                if (intent.resolveActivity(mContext.getPackageManager()) != null) mContext.startActivity(intent);
            } else {
                Bundle b = new Bundle();
                b.putString("url", url);             // 在新页面中展示 url
                Intent intent = new Intent(mContext, GameNoticeActivity.class);
                intent.putExtras(b);
                mContext.startActivity(intent);
            }
        }

        /**
         * Hands payData unchanged to VsgSDK.pay, after hiding the popup if closeAfterJum is
         * pending.
         */
        @JavascriptInterface
        public void payInWebViewActivity(String payData) {
            if (!isOwnPage()) return;
            if (closeAfterJum) {
                closeAfterJum = false;
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideNoticeView();
                    }
                });
            }
            VsgSDK.getInstance().pay(payData);
        }

        /**
         * The flag stays set until the next showInWebViewWithJump, showInWebViewActivity or
         * payInWebViewActivity consumes it.
         */
        @JavascriptInterface
        public void closeAfterJum(boolean flag) {
            if (!isOwnPage()) return;
            closeAfterJum = flag;
        }

        /**
         * Reloads this same popup with the wrapped URL as DEFAULT. loadedURL becomes the wrapped
         * URL, so later isOwnPage checks compare against it.
         */
        @JavascriptInterface
        public void showWithJump(final String url) {
            if (!isOwnPage()) return;
            if (isValidWebUrl(url)) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(NoticeType.DEFAULT, VsgPopupNotice2.getJumpURLParams(url));
                    }
                });
            }
        }

        /**
         * Goes through the handler to hide(), which includes the SERVER_CLOSE exit callback.
         */
        @JavascriptInterface
        public void hideWindow() {
            if (!isOwnPage()) return;
            handler.sendEmptyMessage(HIDE_CODE);
        }

        @JavascriptInterface
        public void showModel(boolean fullScreen, float w, float h) {
            if (!isOwnPage()) return;
            isShowFullScreen = fullScreen;
            widthProp = w;
            heightProp = h;
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
        }

        /**
         * Tokens in position are separated by "|" and matched case-insensitively, and their
         * gravity bits are ORed together. For example, "left|top" gives LEFT|TOP, animType 1 and
         * canInput false. canInput becomes true only when CENTER appears. Unknown tokens are
         * ignored, and if none is recognised the gravity is CENTER.
         */
        @JavascriptInterface
        public void showModel2(boolean fullScreen, float w, float h, float left, float top, String position) {
            if (!isOwnPage()) return;
            // 首先初始化参数
            initParams();
            isShowFullScreen = fullScreen;
            widthProp = w;
            heightProp = h;
            leftProp = left;
            topProp = top;
            String[] positionArr = position.split("\\|");
            animType = 0;
            canInput = false;
            // -1 marks that no token has been seen yet, because the gravity constants are combined
            // with OR.
            int tmpGravity = -1;
            for (int index = 0; index < positionArr.length; index++) {
                switch (positionArr[index].toUpperCase()) {
                    case "CENTER":
                        tmpGravity = (tmpGravity == -1 ? Gravity.CENTER : tmpGravity | Gravity.CENTER);
                        canInput = true;
                        break;
                    case "LEFT":
                        animType = 1;
                        tmpGravity = (tmpGravity == -1 ? Gravity.LEFT : tmpGravity | Gravity.LEFT);
                        break;
                    case "TOP":
                        tmpGravity = (tmpGravity == -1 ? Gravity.TOP : tmpGravity | Gravity.TOP);
                        break;
                    case "BOTTOM":
                        tmpGravity = (tmpGravity == -1 ? Gravity.BOTTOM : tmpGravity | Gravity.BOTTOM);
                        break;
                    case "RIGHT":
                        animType = 2;
                        tmpGravity = (tmpGravity == -1 ? Gravity.RIGHT : tmpGravity | Gravity.RIGHT);
                        break;
                }
            }
            if (tmpGravity == -1) VsgPopupNotice2.this.gravity = Gravity.CENTER;
            else VsgPopupNotice2.this.gravity = tmpGravity;

            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
        }
    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * The last http(s) page start; load errors are acted on only when they concern this URL.
         */
        String curURL = "";

        /**
         * Links starting with "http" (https included) load in the WebView; any other scheme goes
         * to ACTION_VIEW, and returning true keeps the WebView from loading it. An mqqwpa link
         * closes the popup first. If the launch throws, a toast is shown, and for mqqwpa the
         * stored HTML is reloaded.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http(s) 链接交由 WebView 自身加载，其他协议尝试调起对应APP
            if (url.startsWith("http")) {
                return false;
            } else {
                try {
                    if (url.startsWith("mqqwpa:")) { // 打开qq
                        hideNoticeView();
                    }
                    final Intent intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(url));
                    mContext.startActivity(intent);
                } catch (final Exception e) {
                    //启动对应APP失败，用户可能未安装，提示未安装
                    if (url.startsWith("weixin:")) {
                        Toast.makeText(mContext, "使用微信必须安装微信APP", Toast.LENGTH_LONG).show();
                    }
                    if (url.startsWith("mqqwpa:")) {
                        Toast.makeText(mContext, "联系QQ客服必须先安装手机QQ", Toast.LENGTH_LONG).show();
                        // setData clears hasDoClose, so the reloaded page reopens the popup at
                        // progress 100; this happens only if showHtml is non-empty.
                        setData(opType, showHtml);
                    }
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Every start is recorded, data: URLs included, because isOwnPage accepts those.
            pageURL = url;
            if (url.startsWith("http"))
                curURL = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        /**
         * Below Lollipop this only calls super. Otherwise it hides the popup and shows a toast
         * when the failing request is the main page in curURL.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                super.onReceivedError(view, request, error);
            } else {
                if (request.getUrl().toString().equals(curURL)) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideNoticeView();
                            Toast.makeText(mContext,  "内容加载失败!!!", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }

        /**
         * The older callback, handled the same way: only a failure of curURL closes the popup.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (failingUrl.equals(curURL)) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideNoticeView();
                        Toast.makeText(mContext,  "内容加载失败!!!", Toast.LENGTH_LONG).show();
                    }
                });
            }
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
            // Example: after hideNoticeView, the blank document also reaches 100, but hasDoClose
            // is true, so nothing is shown.
            if (newProgress == 100 && hasDoClose == false) {
                // 当网页内容加载完成，通知handler显示公告弹窗
                handler.sendEmptyMessage(SHOW_CODE);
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
        public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
            return super.onCreateWindow(view, dialog, userGesture, resultMsg);
        }
    }

    /**
     * Static, with a weak reference, so queued messages do not keep the notice alive; a collected
     * notice drops the message.
     */
    private static class MyHandler extends Handler {
        private WeakReference<VsgPopupNotice2> noticeReference;
        public MyHandler(VsgPopupNotice2 notice) {
            this.noticeReference = new WeakReference<>(notice);
        }
        @Override
        public void handleMessage(Message msg) {
            VsgPopupNotice2 notice = noticeReference.get();
            if (notice != null) {
                notice.handVsgMessage(msg);
            }
        }
    }

    /**
     * Any code other than SHOW_CODE or HIDE_CODE is ignored.
     */
    public void handVsgMessage(Message msg) {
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
}
