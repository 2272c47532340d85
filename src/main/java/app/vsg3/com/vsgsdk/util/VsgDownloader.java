/*
 * Hands downloads to the system DownloadManager. It saves them under the public Downloads
 * directory with the given file name and shows a notification that stays after completion.
 * getInstance keeps one shared instance and refreshes its context on every call.
 */
package app.vsg3.com.vsgsdk.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class VsgDownloader {

    private static VsgDownloader instance;
    private Context mContext;

    public static VsgDownloader getInstance(Context context) {
        if (instance == null) {
            synchronized (VsgDownloader.class) {
                if (instance == null) {
                    instance = new VsgDownloader();
                }
            }
        }
        // Stores the application context rather than the caller's activity, and overwrites it on
        // every call, so the context from the latest caller is used.
        instance.mContext = context.getApplicationContext();
        return instance;
    }

    private VsgDownloader() {
    }

    // 下载 apk，下载完成后通知栏可见
    public void downloadAPK(String url, String fileName) {
        DownloadManager.Request request = createRequest(url, fileName);
        // This MIME tag is the only difference from downloadFile.
        request.setMimeType("application/vnd.android.package-archive");
        enqueue(request);
    }

    // 下载其他文件
    public void downloadFile(String url, String fileName) {
        enqueue(createRequest(url, fileName));
    }

    private DownloadManager.Request createRequest(String url, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        return request;
    }

    private void enqueue(DownloadManager.Request request) {
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned download ID is dropped, so callers cannot track or cancel the job from
        // here.
        manager.enqueue(request);
    }
}
