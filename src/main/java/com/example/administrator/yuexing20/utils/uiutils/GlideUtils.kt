/*
 * Loads images into an ImageView with Glide, either from a URL string or from a local File. Each
 * call ties the request to the given context with Glide.with, first shows a thumbnail at 0.8 of
 * the target size, and then applies a set of RequestOptions. The fixed-size loaders share the
 * 150x150 options with the add_img placeholder. The other loaders build their own options from the
 * caller's width, height and placeholder.
 */
package com.example.administrator.yuexing20.utils.uiutils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.example.administrator.yuexing20.R
import java.io.File

object GlideUtils {

    /**
     * This is shared by uplodeImage and uplodeLocalImage, so any change here affects both loaders.
     */
    private val options: RequestOptions = RequestOptions()
            .placeholder(R.mipmap.add_img)
            .override(150, 150)//设置加载图片的尺寸
            .diskCacheStrategy(DiskCacheStrategy.ALL)//设置磁盘缓存，缓存所有加载好的图片
    private val options1: RequestOptions = RequestOptions
            .bitmapTransform(RoundedCorners(50))//设置圆角弧度
            .override(200, 200)//设置加载图片的尺寸

    //Glide加载网络图片（默认大小150*150）
    fun uplodeImage(context: Context, url: String, view: ImageView) {
        // With the 0.8 thumbnail and the 150x150 override, Glide first shows a 120x120 decode and
        // then replaces it with the full 150x150 image.
        Glide.with(context)
                .load(url)
                .thumbnail(0.8f)//设置缩略图占用比例
                .apply(options)//引用RequestOptions参数
                .into(view)
    }

    //Glide加载网络图片（自定义大小和占位图）
    fun uplodeImage1(context: Context, url: String?, view: ImageView, width: Int, height: Int, head: Int) {
        // The options are built on each call, so the caller's size and placeholder apply only to
        // this request; head must be a drawable resource id.
        val options: RequestOptions = RequestOptions()
                .placeholder(head)
                .override(width, height)//设置加载图片的尺寸
                .diskCacheStrategy(DiskCacheStrategy.ALL)//设置磁盘缓存，缓存所有加载好的图片
        Glide.with(context)
                .load(url.toString())
                .thumbnail(0.8f)//设置缩略图占用比例
                .apply(options)//引用RequestOptions参数
                .into(view)

    }

    fun uplodeLocalImage(context: Context, file: File, view: ImageView) {
        Glide.with(context)
                .load(file)
                .thumbnail(0.8f)//设置缩略图占用比例
                .apply(options)//引用RequestOptions参数
                .into(view)
    }

    fun uplodeLocalImage1(context: Context, file: File, view: ImageView, width: Int, height: Int) {
        val options: RequestOptions = RequestOptions()
                .placeholder(R.mipmap.add_img)
                .override(width, height)//设置加载图片的尺寸
                .diskCacheStrategy(DiskCacheStrategy.ALL)//设置磁盘缓存，缓存所有加载好的图片
        Glide.with(context)
                .load(file)
                .thumbnail(0.8f)//设置缩略图占用比例
                .apply(options)//引用RequestOptions参数
                .into(view)
    }

}
