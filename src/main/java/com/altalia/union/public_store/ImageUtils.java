/*
 * Recompresses an image file to JPEG under a size limit and writes the bytes to a given path.
 */
package com.altalia.union.public_store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * 压缩图片：以JPEG重新编码，逐步降低质量直到不超过maxKb（KB），写入outPath。
     * Quality stops at 0, so a very large image may still end up above maxKb. Nothing is written
     * when the file cannot be decoded.
     */
    public static void compressBmp(Context context, File file, String outPath, int maxKb) {
        // A file that cannot be decoded gives null, and the method then returns without creating
        // the output.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality falls in steps of 10 from 100, so there are at most 11 encodings. With maxKb 200
        // the loop stops at the first result of 204800 bytes or fewer, or at quality 0.
        while (baos.size() > maxKb * 1024 && quality > 0) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // The stream is closed in finally so the file handle is released even when writing fails.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outPath);
            baos.writeTo(fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Recycling frees the bitmap's pixel memory once the bytes are encoded, and the bitmap
        // must not be used afterwards.
        bitmap.recycle();
    }
}
