/*
 * Lazily created single shared image loader for the photo picker.
 */
package com.altalia.union.public_store;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * 相册图片加载引擎（单例）
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        // The outer null check skips locking after creation, and the inner check stops two threads
        // that both passed the first check from each creating an instance.
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }
}
