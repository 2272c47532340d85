/*
 * Shows a consent dialog about personal information whose body text carries two agreement links.
 * Tapping a link starts VsgWebViewActivity for a result, passing the link's URL in a "url" extra.
 * The two buttons close the dialog and report the choice to the VsgDialogCallback. Accepting also
 * stores, through VsgSPManage, that the dialog should not be shown again. initPhoneInfo is a
 * separate entry point: it fills the static VsgApp device and promotion fields, creates a
 * persistent random UUID on first use, and then fires the start, monitor and notice requests.
 */
package app.vsg3.com.vsgsdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.vsg3.com.vsgsdk.R;
import app.vsg3.com.vsgsdk.VsgSDK;
import app.vsg3.com.vsgsdk.bean.VsgApp;
import app.vsg3.com.vsgsdk.callback.VsgDialogCallback;
import app.vsg3.com.vsgsdk.callback.VsgSDKCallback;
import app.vsg3.com.vsgsdk.http.VsgHttp;
import app.vsg3.com.vsgsdk.http.VsgRequestTask;
import app.vsg3.com.vsgsdk.service.VsgAllNoticeService;
import app.vsg3.com.vsgsdk.service.VsgSdkAppMonitorReportService;
import app.vsg3.com.vsgsdk.service.VsgSdkUpdateService;
import app.vsg3.com.vsgsdk.util.VsgSPManage;
import app.vsg3.com.vsgsdk.util.VsgUtil;

import java.util.UUID;

import org.json.JSONObject;

//隐私设置 对话框
public class VsgProtectDialog extends ChenBaseDialog implements View.OnClickListener {
    TextView title_txt;
    Button btn_cancel; //拒绝
    VsgDialogCallback mCallback;
    /**
     * The Activity that starts the web view, so its onActivityResult receives the web page's
     * result. It is also the context used for the MAC address lookup.
     */
    Activity mActivity;

    public VsgProtectDialog(Context context, VsgDialogCallback callback) {
        super(context);
        mCallback = callback;
        // The cast requires callers to pass an Activity; any other Context throws
        // ClassCastException here.
        mActivity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_txt_dialog);
        findViewById(R.id.sdk_txt_dialog_btn_ok).setOnClickListener(this);
        (btn_cancel = findViewById(R.id.sdk_txt_dialog_btn_cancel)).setOnClickListener(this);
        btn_cancel.setText("拒绝");
        // Hides the alternate button row and shows the row holding the two buttons registered
        // above.
        findViewById(R.id.sdk_txt_dialog_btn_layout_2).setVisibility(View.GONE);
        findViewById(R.id.sdk_txt_dialog_btn_layout).setVisibility(View.VISIBLE);
        title_txt = findViewById(R.id.sdk_title_txt);
        title_txt.setVisibility(View.VISIBLE);
        title_txt.setText("个人信息保护指引");
        TextView message_txt = findViewById(R.id.sdk_txt_dialog_info);
        // setHeight takes pixels and fixes the box at 600 px. Together with LinkMovementMethod,
        // which scrolls as well as dispatching link taps, this lets long text scroll inside the
        // box.
        message_txt.setHeight(600);
        message_txt.setMovementMethod(LinkMovementMethod.getInstance());
        // The text is HTML: each anchor becomes a link span, which setTextLinkOpenByWebView then
        // swaps for an in-app click handler.
        String text = "个人信息保护指引请您在使用本游戏前充分阅读" +
                "<a href='https://h5.sdk-portal.example/static/statement/protocol.html'>《用户服务协议》</a> " +
                "<a href='https://h5.sdk-portal.example/static/statement/privacy.html'>《隐私政策》</a> 各条款，了解我们对您个人信息的处理规则及申请权限的目的。" +
                "点击“同意\"按钮代表你已同意前述协议及本指引。在您使用游戏服务的过程中，我们可能会申请【存储权限用于下载缓存相关文件。为了更加方便进入游戏，会可能开启手机权限】为您实现相关功能。上述权限均不会默认或强制开启收集。";
        message_txt.setText(setTextLinkOpenByWebView(text));
    }

    /**
     * Left empty so the back key cannot close the dialog; the user has to press one of the two
     * buttons.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        cancel();
        if (v.getId() == R.id.sdk_txt_dialog_btn_cancel) {
            dismiss();
            // Refusal stores nothing, so the protect flag is unchanged and the caller decides what
            // happens next.
            mCallback.onFailure("");
        } else if (v.getId() == R.id.sdk_txt_dialog_btn_ok) {
            // The flag is saved before the callback runs, so code reached from onSuccess already
            // sees the dialog marked as accepted.
            VsgSPManage.getInstance().saveProtectShow(false);
            dismiss();
            mCallback.onSuccess("");
        }
    }

    /**
     * Parses the HTML and replaces every URLSpan with a ClickableSpan that opens the URL in
     * VsgWebViewActivity instead of an external browser. If the input is empty, or the parse
     * result is not a SpannableStringBuilder, the method returns a plain builder of the raw string
     * with no links converted.
     */
    public SpannableStringBuilder setTextLinkOpenByWebView(String richType) {
        if (!TextUtils.isEmpty(richType)) {
            Spanned htmlString = Html.fromHtml(richType);
            if (htmlString instanceof SpannableStringBuilder) {
                SpannableStringBuilder ssb = (SpannableStringBuilder) htmlString;
                int length = ssb.length();
                URLSpan[] linkSpans = ssb.getSpans(0, length, URLSpan.class);
                if (linkSpans != null && linkSpans.length != 0) {
                    for (Object span : linkSpans) {
                        // Start and end are read before removeSpan, because a span that has been
                        // removed reports -1 for both.
                        int start = ssb.getSpanStart(span);
                        int end = ssb.getSpanEnd(span);
                        if (span instanceof URLSpan) {
                            // Copied into a final local so the anonymous ClickableSpan can capture
                            // it.
                            final String url = ((URLSpan) span).getURL();
                            ssb.removeSpan(span);
                            ClickableSpan click = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    showWebView(bundle);
                                }
                            };
                            // The click span is set over exactly the range the link covered. For
                            // example, an anchor covering characters 20–28 stays clickable over
                            // those same characters.
                            ssb.setSpan(click, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                return ssb;
            }
        }
        return new SpannableStringBuilder(richType);
    }

    public void showWebView(Bundle bundle) {
        // The result comes back to mActivity under VsgSDK.REQUEST_CODE_WEB_VIEW. It carries a
        // "url" extra only when the page calls one of the showIn… bridge methods.
        Intent intent = new Intent(mActivity, VsgWebViewActivity.class);
        intent.putExtras(bundle);
        mActivity.startActivityForResult(intent, VsgSDK.REQUEST_CODE_WEB_VIEW);
    }

    /**
     * 获取设备信息
     */
    public void initPhoneInfo() {
        VsgApp.mac = VsgUtil.getLocalMacAddress(mActivity);
        VsgApp.uuid = VsgUtil.getUniquePsuedoID();
        VsgApp.ip = VsgUtil.getPhoneIp();
        VsgApp.serial = VsgUtil.getSerialNumber();  //需要权限
        VsgApp.androidID = VsgUtil.getAndroidID(context);
        // Reset to empty before the raw promotion file is passed to setPromoter below.
        VsgApp.sPromoter = "";
        VsgApp.sChannel = "";
        VsgApp.imei = VsgUtil.getIMEI(context);
        VsgApp.imsi = VsgUtil.getIMSI(context);//需要权限

        String gs_info = VsgUtil.readRawFile(context, "vsg_sdk_gs_info.json");
        VsgApp.setPromoter(gs_info);
        String media = VsgUtil.readRawFile(context, "promotion_data.json");
        VsgApp.setMedia(media);
        VsgApp.SDK_APP_MONITOR_ID = VsgApp.getAppMonitorId();
        VsgApp.pixel = VsgUtil.getPixelResolution(context);
        // An empty stored value means no UUID exists yet. One is generated and saved, and later
        // launches reuse it.
        VsgApp.random_uuid = VsgSPManage.getInstance().getUUID();
        if (VsgApp.random_uuid.equals("")) {
            VsgApp.random_uuid = UUID.randomUUID().toString();
            VsgSPManage.getInstance().saveUUID(VsgApp.random_uuid);
        }
        //游戏启动上报
        VsgRequestTask.gameStartReport(new VsgSDKCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject object) {
                VsgSdkUpdateService.reportStart(VsgSdkUpdateService.HOTFIX_STATUS_NOT_UPDATE);
                //下载更新
                VsgHttp.downLoadFile(context, VsgApp.SDK_UPDATE_URL, null);
            }

            @Override
            public void onFailure(JSONObject object) {

            }
        });
        // These two run right away, without waiting for the start report's callback.
        VsgSdkAppMonitorReportService.report();
        VsgAllNoticeService.getConfig(); //获取通知配置
    }
}
