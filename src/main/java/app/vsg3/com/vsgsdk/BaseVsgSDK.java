/*
 * Declares the four calls a game makes into the SDK: login, pay with a result callback, exitApp
 * and achievement with role data.
 */
package app.vsg3.com.vsgsdk;

import app.vsg3.com.vsgsdk.callback.VsgSDKCallback;
import app.vsg3.com.vsgsdk.model.VsgAchievementModel;

/**
 * 游戏方调用的 SDK 接口
 */
interface BaseVsgSDK {

    void login();

    void pay(String data, VsgSDKCallback vsgSDKCallback);

    void exitApp();

    void achievement(VsgAchievementModel achievementModel);
}
