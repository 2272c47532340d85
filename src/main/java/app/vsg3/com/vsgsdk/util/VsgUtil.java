/*
 * Collects device and environment values used in reports: time in seconds, connectivity, MAC, IP,
 * a build-derived ID, serial, Android ID, IMEI, IMSI and screen size. Methods that can fail mostly
 * catch the error and return "" or null instead of throwing. It also reads raw resource files as
 * UTF-8 text and compares URLs by the last two labels of their host.
 */
package app.vsg3.com.vsgsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.UUID;

public class VsgUtil {

    // 10位时间戳（秒）
    public static long getTimeStamp() {
        // Integer division drops the milliseconds, so 12345678 ms gives 12345.
        return System.currentTimeMillis() / 1000;
    }

    // 网络是否已连接
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives false.
        return info != null && info.isConnected();
    }

    // wifi 的 MAC 地址，取不到时为 ""
    public static String getLocalMacAddress(Context context) {
        // Any exception, such as a null service or a denied permission, is caught and gives "".
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            String mac = info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 由设备的 Build 信息得到的固定 ID（UUID 格式）
    public static String getUniquePsuedoID() {
        String devInfo = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.HARDWARE;
        // Name-based MD5 UUID of the joined build strings. It depends on those strings alone, so
        // devices with identical build values get the same ID.
        return UUID.nameUUIDFromBytes(devInfo.getBytes(StandardCharsets.UTF_8)).toString();
    }

    // 第一个非回环的 IPv4 地址，没有时为 ""
    public static String getPhoneIp() {
        try {
            // Interfaces and addresses are visited in enumeration order, and the first
            // non-loopback IPv4 address wins; IPv6 addresses are skipped.
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    // 序列号，系统不给时为 "unknown"
    public static String getSerialNumber() {
        return Build.SERIAL;
    }

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // 需要权限，取不到时为 ""
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A denied phone permission raises a SecurityException, which the catch turns into "".
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 需要权限，取不到时为 ""
    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 读取 res/raw 下的文件内容，fileName 如 "vsg_sdk_gs_info.json"（按去掉后缀的名字查找）
     * 文件不存在或读取失败时返回 null
     */
    public static String readRawFile(Context context, String fileName) {
        String name = fileName;
        // Only the last extension is cut, and only when the dot is not the first character:
        // "a.tar.gz" becomes "a.tar", while ".json" stays whole.
        int dot = fileName.lastIndexOf('.');
        if (dot > 0) {
            name = fileName.substring(0, dot);
        }
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        // Checked before opening, since openRawResource would throw for ID 0.
        if (id == 0) {
            return null;
        }
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(id);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 两个地址是否同一站点：主机名的最后两段相同，如 pay.gamehub.example 与 passport.gamehub.example
    public static boolean isSameSite(String url, String otherUrl) {
        String site = getSite(url);
        // A URL without a host gives null and therefore false, even when both URLs lack a host.
        return site != null && site.equals(getSite(otherUrl));
    }

    private static String getSite(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return null;
        }
        // Locale.ROOT keeps lowercasing independent of the device language.
        host = host.toLowerCase(java.util.Locale.ROOT);
        // Cuts after the second-to-last dot. In "x.y.example" the last dot is at 3 and the one
        // before it at 1, giving "y.example". A host with one dot or none is returned whole, since
        // the inner lastIndexOf then yields -1.
        return host.substring(host.lastIndexOf('.', host.lastIndexOf('.') - 1) + 1);
    }

    // 分辨率，如 "1080x1920"
    public static String getPixelResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width comes first and follows the current orientation, so the same screen gives
        // 1920x1080 in landscape.
        return dm.widthPixels + "x" + dm.heightPixels;
    }
}
