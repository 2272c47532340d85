/*
 * Public-field holder for the game-launch report, combining game and user IDs with device model,
 * manufacturer, version, pixel and identifier fields; all are strings and stay null until the
 * caller fills them.
 */
package app.vsg3.com.vsgsdk.bean;

//游戏启动上报各项参数
public class VsgTimeReport {
    public String gameid;
    public String uid;
    public String id;
    public String ip;
    public String mac;
    public String serial;
    public String uuid;
    public String random_uuid;
    public String vsg_sdk_gs_info;
    public String promotion_data;
    public String timestamp;
    public String device_model;
    public String device_manufacturer;
    public String device_version;
    public String pixel;
    public String imei;
    public String imsi;
    public String third_channel_id;
    public String oaid;
    public String aaid;
    public String vaid;
    public String hd;
    public String hdt;
}
