/*
 * Keeps the SDK's small persistent settings (patch version, patch hash, a UUID and a protect-shown
 * flag) in one private SharedPreferences file. A single shared instance comes from getInstance.
 * init must run with a Context before any getter or setter, because those use the preferences and
 * editor that init creates. Every setter writes through one cached editor and commits
 * synchronously.
 */
package app.vsg3.com.vsgsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class VsgSPManage {

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private static final String VSG_PREFERENCES_NAME = "VSG_SP_NAME";

    public static final String VSG_SDK_SP_PATCH_VERSION = "VSG_SDK_SP_PATCH_VERSION";
    public static final String VSG_SDK_SP_PATCH_HASH = "VSG_SDK_SP_PATCH_HASH";
    public static final String VSG_SDK_SP_UUID = "VSG_SDK_SP_UUID";
    public static final String VSG_SDK_SP_PROTECT = "VSG_SDK_SP_PROTECT";

    private static VsgSPManage instance;
    private static Context mContext;

    /**
     * Lazily creates the one instance under a class lock, checking null again inside so two
     * threads cannot both create it.
     */
    public static VsgSPManage getInstance(){
        if(instance==null){
            synchronized (VsgSPManage.class){
                if(instance==null){
                    instance=new VsgSPManage();
                }
            }
        }
        return instance;
    }
    /**
     * Calling init again replaces the preferences and editor; the Context is kept in a static
     * field for the life of the process.
     */
    public void init(Context con) {
        mContext = con;
        mSP = mContext.getSharedPreferences(VSG_PREFERENCES_NAME, Context.MODE_PRIVATE);
        mEditor = mSP.edit();
    }

    public void setString(final String key, final String str) {
        mEditor.putString(key, str);
        // commit writes to storage before returning, so the value is persisted when the method
        // ends.
        mEditor.commit();
    }

    public String getString(final String key) {
        // Unset keys read as the empty string, never null.
        return mSP.getString(key, "");
    }

    public void setBoolean(final String key, final boolean value) {
        mEditor.putBoolean(key, value);
        mEditor.commit();
    }

    public Boolean getBoolean(final String key) {
        // Unset keys read as true, so isProtectShowed reports true until saveProtectShow stores a
        // value.
        return mSP.getBoolean(key, true);
    }

    public void savePatchVersion(String versionValue){
        setString(VSG_SDK_SP_PATCH_VERSION,versionValue );
    }
    public String getPatchVersion(){
        return getString(VSG_SDK_SP_PATCH_VERSION);
    }
    public void savePatchHash(String hashValue){
        setString(VSG_SDK_SP_PATCH_HASH,hashValue);
    }
    public String getPatchHash(){
        return getString(VSG_SDK_SP_PATCH_HASH);
    }

    public String getUUID(){
        return getString(VSG_SDK_SP_UUID );
    }

    public void saveUUID(String uuid){
        setString(VSG_SDK_SP_UUID,uuid);
    }

    public Boolean isProtectShowed(){
        return getBoolean(VSG_SDK_SP_PROTECT);
    }
    /**
     * show is unboxed when stored, so a null argument throws.
     */
    public void saveProtectShow(Boolean show){
        setBoolean(VSG_SDK_SP_PROTECT, show);
    }


}
