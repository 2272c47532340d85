/*
 * Plain mutable bean of role data, with private fields, matching getters and setters, and no
 * validation. VsgSdkAppMonitorReportService.reportAchievement copies openUID, roleId, roleName,
 * serverID, level and dataType into its report. Strings that are never set stay null and ints stay
 * 0, so every consumer must handle both.
 */
package app.vsg3.com.vsgsdk.model;

//游戏角色数据，游戏方上报
public class VsgAchievementModel {
    /**
     * Int code; values other than 1 pass through unchecked.
     */
    private int dataType; //数据类型【1:登录】
    private String openUID; //用户编号
    private String roleId; //角色编号
    private String roleName; //角色名
    private String serverID; //角色所在服务器编号
    private String serverName; //角色所在服务器名字
    /**
     * An int, unlike vipLev, power and gold, which are strings; it is 0 when never set.
     */
    private int level; //角色等级
    /**
     * Both times are kept as plain strings with no format check.
     */
    private String roleCTime; //角色创建时间
    private String roleLevelMTime; //角色等级更新时间
    /**
     * The underscore name carries into its accessors, getGame_area and setGame_area.
     */
    private String game_area; //区服
    private String vipLev; //VIP等级
    private String power; //战力
    private String gold; //余额

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getOpenUID() {
        return openUID;
    }

    public void setOpenUID(String openUID) {
        this.openUID = openUID;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getRoleCTime() {
        return roleCTime;
    }

    public void setRoleCTime(String roleCTime) {
        this.roleCTime = roleCTime;
    }

    public String getRoleLevelMTime() {
        return roleLevelMTime;
    }

    public void setRoleLevelMTime(String roleLevelMTime) {
        this.roleLevelMTime = roleLevelMTime;
    }

    public String getGame_area() {
        return game_area;
    }

    public void setGame_area(String game_area) {
        this.game_area = game_area;
    }

    public String getVipLev() {
        return vipLev;
    }

    public void setVipLev(String vipLev) {
        this.vipLev = vipLev;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }
}
