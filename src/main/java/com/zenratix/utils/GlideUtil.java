/*
 * Thin static wrappers that each build one Glide request and load it into the given ImageView.
 * They differ only in the source type and the options chained on: GIF decoding, circle crop, an
 * error image or skipping the caches.
 */
package com.zenratix.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载图片的封装
 */
public class GlideUtil {

    /**
     * 加载网络图片或本地文件路径
     */
    public static void loadNormal(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载资源图片
     */
    public static void loadNormal(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 按给定的选项加载，失败时显示 errorRes
     */
    public static void loadNormal(Context context, String url, ImageView imageView, RequestOptions options, int errorRes) {
        Glide.with(context).load(url).apply(options).error(errorRes).into(imageView);
    }

    /**
     * 以 gif 动图加载
     */
    public static void loadGif(Context context, String url, ImageView imageView) {
        // asGif makes Glide decode the source as an animated GIF, not as a static bitmap.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    public static void loadGif(Context context, int resId, ImageView imageView) {
        Glide.with(context).asGif().load(resId).into(imageView);
    }

    /**
     * 图标可能是 gif 也可能是静态图：按原数据缓存，是 gif 就播放，否则当普通图片显示
     */
    public static void loadNormalGif(Context context, String url, ImageView imageView) {
        // DATA caches the original downloaded bytes, not a transformed result. The cached file
        // keeps its GIF frames and is decoded as animated or static on each load.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView);
    }

    /**
     * 圆形头像
     */
    public static void loadCircle(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(cropCircleImage(context)).into(imageView);
    }

    /**
     * 不走缓存，每次都取最新的图片
     */
    public static void load(Context context, String url, ImageView imageView) {
        // Both the memory cache and the disk cache are skipped, so repeated calls with the same
        // url fetch it again each time.
        Glide.with(context).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

    /**
     * 圆形裁剪的选项
     */
    public static RequestOptions cropCircleImage(Context context) {
        // Returns Glide's circle-crop options, which loadCircle applies on top of its request.
        return RequestOptions.circleCropTransform();
    }
}
