/*
 * Returns true only when isProtectShowed() returns false; a NullPointerException during that
 * lookup yields false.
 */
package app.vsg3.com.vsgsdk.util;

public class VsgPermissionManager {

    //SDK 已启动（闪屏已读取偏好）且用户已同意个人信息保护指引时才可登录
    public static boolean canLogin() {
        try {
            return !VsgSPManage.getInstance().isProtectShowed();
        } catch (NullPointerException notStarted) {
            return false;
        }
    }
}
