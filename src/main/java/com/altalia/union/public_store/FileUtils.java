/*
 * Returns the cache subfolder used for compressed images, creating it first if needed.
 */
package com.altalia.union.public_store;

import android.content.Context;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 压缩图片存放目录（缓存目录下的compress），不存在时创建
     */
    public static String getCompressFilePath(Context context) {
        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
