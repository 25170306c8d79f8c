package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * Stand-in for the EasyPhotos album picker's result callback, which no registry serves.
 */
public abstract class SelectCallback {

    /**
     * The picked photos (one here) and whether the original was asked for (always false here).
     */
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    /**
     * The pick was cancelled.
     */
    public abstract void onCancel();
}
