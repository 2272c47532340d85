/*
 * Base activity for the game, which GameHelper reaches through a static reference. onCreate
 * registers this instance with GameHelper and with the audio recorder, and the public methods
 * answer GameHelper's string-keyed requests. The account, payment and tracking hooks here do
 * nothing or return false or an empty string, so a subclass such as GameSdkActivity supplies their
 * real behaviour by overriding them.
 */
package com.game.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameActivity extends Cocos2dxActivity {
	
	private static int m_signal_strength;
	private static int m_battery_level;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "===================onCreate()=======start====");
		// GameHelper.init runs before super.onCreate, so GameHelper's static activity reference
		// already points at this instance while the base class sets up.
		GameHelper.init(GameActivity.this);
        super.onCreate(savedInstanceState);
		AudioRecorder.getInstance().setCurrentActivity(this);
		Log.d(TAG, "===================onCreate()=======end====");
	}

	@Override
	protected void onLoadNativeLibraries() {
		super.onLoadNativeLibraries();
	}
	
	public Bundle getBundle(){
		try {
			// Returns the meta-data bundle from the application's manifest entry. Any failure,
			// such as the package lookup throwing, yields null instead.
			return getPackageManager().getApplicationInfo(getPackageName(),PackageManager.GET_META_DATA).metaData;
		} catch (Exception e) {
			return null;
		}
	}
	
	public String getChannel() {
		return "";
	}

	public String getApplicationName(){
		String name = "";
		try {
			Context context = getApplicationContext();
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
			// The label is a CharSequence cast to String. If the lookup or the cast throws, the
			// exception is swallowed and the empty default is returned.
			name =(String) packageManager.getApplicationLabel(applicationInfo);
		} catch (Exception e) {
        }
		return name;
	}
	
	public String getClipBoard(){
		String clip_text = "";
		ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData data = clip.getPrimaryClip();
		// Only the first clip item is read. An empty clipboard, or a first item with no text,
		// leaves the result as the empty string.
		if (data != null  && data.getItemCount()>0){
			ClipData.Item item = data.getItemAt(0);
			if (item!=null && item.getText()!=null)
				clip_text = item.getText().toString();
		}
		return clip_text;
	}

	// 默认实现为空，由具体渠道的子类重写
	public String callFunc(String key,String arg1,int arg2,float arg3,String arg4){
		 
		return "";
	}

	// SDK登陆
	public void sdkLogin(){
	}

	public boolean isSwitchAccount(){
		return false;
	}

	public void switchAccount(){

	}

	public void sdkInit(){

	}

	public boolean isShowAccountCenter(){
		return false;
	}

	public void showAccountCenter(){

	}

	public void sdkexit(){

	}

	public void exit(){

	}

	public void submitExtraData(String json){

	}

	public void pay(String json){

	}

	public String getBindPhone(){
		return "";
	}

	public void bindPhone(String phone,String smsCode){

	}

	public void trackingIOEvent(String event,String params){

	}
}
