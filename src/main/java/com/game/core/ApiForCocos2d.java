/*
 * Reads free and total space of the data partition through StatFs and converts bytes to whole MiB.
 * The methods are static, so getInstance is not needed to call them.
 */
package com.game.core;

import android.os.Environment;
import android.os.StatFs;

/**
 * 存储空间查询：设备内部存储（数据分区）的可用和总空间，单位 MiB，GameHelper 的 int 可容纳
 */
public class ApiForCocos2d {

    private static ApiForCocos2d sInstance;

    public static ApiForCocos2d getInstance() {
        if (sInstance == null) {
            sInstance = new ApiForCocos2d();
        }
        return sInstance;
    }

    // 可用空间（MiB）
    public static long freeSpace() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // 1048576 is 1024 × 1024, and the division truncates: 3,221,225,472 bytes give 3072, and
        // anything under one MiB gives 0.
        return stat.getAvailableBytes() / 1048576;
    }

    // 总空间（MiB）
    public static long totalSpace() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getTotalBytes() / 1048576;
    }
}
