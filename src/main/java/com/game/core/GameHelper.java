/*
 * Dispatches string-keyed requests to the activity stored by init, and sends results back to the
 * script side through the native nativeCallLuaFunc. sdkCallFunc handles actions and numeric
 * queries and returns an int. callFunc handles string queries and hands keys it does not know to
 * the activity's own callFunc. Both read the static sActivity, so init must run first: until then
 * the activity cast throws, the exception is caught, and the caller gets -1 or "error".
 */
package com.game.core;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

public class GameHelper {
	private static String TAG = "cocos2dx";

	/**
	 * Creates the single instance on the first call. Every method here is static, so the instance
	 * carries no state.
	 */
	public static GameHelper getInstance(){
		if(instance == null){
			instance = new GameHelper();
		}
		return instance;
	}

	public static void init(Activity context) {
		sActivity = context;
	}

	public static void callLuaFunction(final String method, final int state, final String args)
	{
		nativeCallLuaFunc(method,state,args);
	}

	public static int sdkCallFunc(String key,String arg1,int arg2,float arg3,String arg4) {
		Log.d(TAG,"== sdkCallFunc ==" + key + ",arg1:" + arg1 + ",arg2:" + String.valueOf(arg2) + ",arg3:" + String.valueOf(arg3) + ",arg4:" + arg4);
		try {
			// Boolean queries return 1 or 0, and the space and volume queries return their value.
			// Every other matched action, an unknown key and any caught exception fall through to
			// -1. The wifiState, signalStrength, batteryLevel and speechRecognize keys match but
			// do nothing.
			if (key.equals("sdkLogin")) {
				((GameActivity) sActivity).sdkLogin();
			} else if (key.equals("sdkInit")) {
				((GameActivity) sActivity).sdkInit();
			}else if(key.equals("switchAccount")){
				((GameActivity) sActivity).switchAccount();
			}else if(key.equals("isSwitchAccount")){
				return (((GameActivity) sActivity).isSwitchAccount())?1:0;
			}else if(key.equals("isShowAccountCenter")){
				return (((GameActivity) sActivity).isShowAccountCenter())?1:0;
			}else if(key.equals("showAccountCenter")){
				((GameActivity) sActivity).showAccountCenter();
			}else if(key.equals("exit")){
				((GameActivity) sActivity).exit();
			}else if(key.equals("sdkexit")){
				((GameActivity) sActivity).sdkexit();
			} else if (key.equals("submitExtraData")) {
				((GameActivity) sActivity).submitExtraData(arg1);
			} else if (key.equals("pay")) {
				((GameActivity) sActivity).pay(arg1);
			} else if (key.equals("TrackingIO_event")) {
				((GameActivity) sActivity).trackingIOEvent(arg1, arg4);
			} else if (key.equals("freeSpace")) {
				ApiForCocos2d.getInstance();
				// The value from ApiForCocos2d is narrowed to int by this cast, and the same holds
				// for totalSpace below.
				return (int) ApiForCocos2d.freeSpace();
			} else if (key.equals("totalSpace")) {
				ApiForCocos2d.getInstance();
				return (int) ApiForCocos2d.totalSpace();
			} else if (key.equals("wifiState") || key.equals("signalStrength") || key.equals("batteryLevel")) {

			} else if (key.equals("speechInit")) {
				Speech.getInstance().init(sActivity);
			} else if (key.equals("speechRecognize")) {

			} else if (key.equals("audioInit")) {
				// arg2 and arg1 are passed to init in that order, and init's boolean result
				// becomes 1 or 0.
				return AudioRecorder.getInstance().init(arg2,arg1)?1:0;
			} else if (key.equals("audioStart")) {
				return AudioRecorder.getInstance().start()?1:0;
			} else if (key.equals("audioStop")) {
				AudioRecorder.getInstance().stop();
			} else if (key.equals("audioSetVolume")) {
				AudioRecorder.getInstance().setVolume(arg2);
			} else if (key.equals("audioGetVolume")) {
				return AudioRecorder.getInstance().getVolume();
			} else if (key.equals("audioIsRecording")) {
				return AudioRecorder.getInstance().isRecording()?1:0;
			} else if (arg2==1&&key.equals("webcam")) {
				WebcamActivity.startService(sActivity, "TakePhoto", arg1, arg4, "png");
			} else if (arg2==2&&key.equals("webcam")) {
				WebcamActivity.startService(sActivity, "OpenPhotoGallery", arg1, arg4, "png");
			} else if (arg2==3&&key.equals("webcam")) {
				WebcamActivity.startService(sActivity, "TakePhoto", arg1, arg4, "jpg");
			} else if (arg2==4&&key.equals("webcam")) {
				WebcamActivity.startService(sActivity, "OpenPhotoGallery", arg1, arg4, "jpg");
			} else if (key.equals("openUrl")) {
				Log.e("url","arg1 == "+arg1);
				// If no activity can handle the view intent, startActivity throws, and the catch
				// below logs the key and returns -1.
				sActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(arg1)));
			} else if (key.equals("copyText")) {
				ClipboardManager cmb = (ClipboardManager) sActivity.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setPrimaryClip(ClipData.newPlainText("", arg1));
			}else{
				Log.i(TAG, "sdkCallFunc_todo=="+key);
			}
		} catch (Exception e) {
			Log.i(TAG, "Exception==="+key);
		}
		return -1;

	}
	public static String callFunc(String key,String arg1,int arg2,float arg3,String arg4) {
		Log.d("gamecore","== callFunc ==" + key + ",arg1:" + arg1 + ",arg2:" + String.valueOf(arg2) + ",arg3:" + String.valueOf(arg3) + ",arg4:" + arg4);
		try {
			// The carrier_name key matches but returns nothing, so it reaches the trailing return
			// and yields the empty string. A caught exception returns "error", which callers can
			// tell apart from an empty result.
			if (key.equals("idfa")) {
				return "";
			}else if(key.equals("getuiId")){
				return "";
			}else if(key.equals("getDeviceName")){//设备-信息获取
				// Example: brand "b", device "d" and model "m" give "b_d(m)".
				return Build.BRAND + "_" + Build.DEVICE + "(" + Build.MODEL + ")";
			}else if(key.equals("ip")){
				return "";
			}else if(key.equals("app_name")){
				return ((GameActivity)sActivity).getApplicationName();
			}else if(key.equals("package_name")){
				return sActivity.getPackageName();
			}else if(key.equals("package_version")){
				// If the package lookup throws, the catch returns "error" rather than an empty
				// version.
				return sActivity.getPackageManager().getPackageInfo(sActivity.getPackageName(),0).versionName;
			}else if(key.equals("system_version")){
				return "android_" + Build.VERSION.RELEASE;
			}else if(key.equals("carrier_name")){

			}else if(key.equals("channel")){
				return ((GameActivity)sActivity).getChannel();
			}else if(key.equals("bindPhone")){
				((GameActivity)sActivity).bindPhone(arg1,arg4);
				return "";
			}else if(key.equals("getBindPhone")){
				return ((GameActivity)sActivity).getBindPhone();
			}else{
				// Unmatched keys go to the activity's callFunc. The base class returns an empty
				// string there unless a subclass overrides it.
				return  ((GameActivity)sActivity).callFunc(key,arg1,arg2,arg3,arg4);
			}
		} catch (Exception e) {
			Log.i(TAG, "Exception==="+key);
			return "error";
		}
		return "";
	}
	
	public static void speechRecognize(String audioData, byte[] audioClip, int audioLen){
		// Only logs. audioClip must be non-null because its length is read.
		Log.v(TAG, audioData + "==" + audioClip.length + "===" + audioLen);
	}
	
	private static native void nativeCallLuaFunc(final String method, final int state, final String args);
	private static GameHelper instance;
	private static Activity sActivity;
}
