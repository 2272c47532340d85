/*
 * Public-field holder for phone-number login parameters, pairing a verification code with device
 * identifiers; every field stays null until the caller assigns it.
 */
package app.vsg3.com.vsgsdk.bean;

//手机号码登录
public class VsgPhoneLogin {
    public String gameid;
    public String username;
    public String npwd;
    public String vcode;
    public String ip;
    public String mac;
    public String serial;
    public String uuid;
    public String vsg_sdk_gs_info;
    public String promotion_data; //注册上报数据
    public String timestamp;
    public String account_type;
    public String hd;
    public String hdt;
}
