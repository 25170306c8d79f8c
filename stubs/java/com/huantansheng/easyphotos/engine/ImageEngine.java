package com.huantansheng.easyphotos.engine;

/**
 * Stand-in for the EasyPhotos album picker's image-loading engine, which no registry serves: the
 * stand-in picker uses Android's own picker and loads no images itself, so nothing is asked of it.
 */
public interface ImageEngine {
}
