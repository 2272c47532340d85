/*
 * Public-field holder for account registration and password login parameters, with a token field
 * beside the device identifiers; every field stays null until assigned.
 */
package app.vsg3.com.vsgsdk.bean;

//账号注册和普通登录要提交的参数
public class VsgRegisterAndLogin {
    public String gameid;
    public String username;
    public String pwd;
    public String ip;
    public String mac;
    public String serial;
    public String uuid;
    public String vsg_sdk_gs_info;
    public String promotion_data; //注册上报数据
    public String timestamp;
    public String token;
    public String hd;
    public String hdt;
}
