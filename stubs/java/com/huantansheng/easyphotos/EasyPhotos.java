package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Stand-in for the EasyPhotos album picker, which no registry serves: the album is Android's own
 * image picker (see {@link AlbumBuilder}).
 */
public class EasyPhotos {

    /**
     * Starts building a pick. The activity must be a FragmentActivity; camera, original and engine
     * are not used by the stand-in.
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean isShowOriginal,
                                           ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }
}
