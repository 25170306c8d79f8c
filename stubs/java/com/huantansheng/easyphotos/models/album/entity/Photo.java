package com.huantansheng.easyphotos.models.album.entity;

/**
 * Stand-in for the EasyPhotos album picker's photo entry, which no registry serves: a picked file.
 */
public class Photo {
    /** Absolute path of the file. */
    public String path;
    /** File name. */
    public String name;
    /** Size in bytes. */
    public long size;

    public Photo(String path, String name, long size) {
        this.path = path;
        this.name = name;
        this.size = size;
    }
}
