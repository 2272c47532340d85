/*
 * Builds the common request fields: appID, gameID, third_channel_id and a timestamp in seconds, in
 * that order. The notice variant appends the game version as gv.
 */
package app.vsg3.com.vsgsdk.http;

import app.vsg3.com.vsgsdk.bean.VsgApp;
import app.vsg3.com.vsgsdk.util.VsgUtil;

import java.util.ArrayList;
import java.util.List;

//公共请求参数
public class VsgClientParams {

    //关服检查
    public static List<VsgBasicNameValuePair> getRequestParams() {
        List<VsgBasicNameValuePair> params = new ArrayList<>();
        params.add(new VsgBasicNameValuePair("appID", VsgApp.appID));
        params.add(new VsgBasicNameValuePair("gameID", VsgApp.gameID));
        params.add(new VsgBasicNameValuePair("third_channel_id", VsgApp.thirdChannelID));
        params.add(new VsgBasicNameValuePair("timestamp", Long.toString(VsgUtil.getTimeStamp())));
        return params;
    }

    //登录公告
    public static List<VsgBasicNameValuePair> getNoticeParams() {
        // Each call to getRequestParams returns a new list, so appending gv here leaves the lists
        // of other callers untouched.
        List<VsgBasicNameValuePair> params = getRequestParams();
        params.add(new VsgBasicNameValuePair("gv", VsgApp.gameVersion));
        return params;
    }
}
