/*
 * Plain holder of the game and user IDs sent for an online-count report.
 */
package app.vsg3.com.vsgsdk.bean;

/*
 * 在线人数上报
 * */
public class VsgOnLine {
    public String game_id;
    public String uid;
}
