/*
 * Adapts the image picker's ImageLoader interface to GlideUtils. The picker asks for views through
 * the create methods and fills them through bindImage. Both bind overloads load the URI's string
 * form at a fixed 300 by 300 size with the application context, passing R.mipmap.head along.
 */
package com.example.administrator.yuexing20.utils.universalutils

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.utils.uiutils.GlideUtils
import com.imnjh.imagepicker.ImageLoader

class GlideImageLoader : ImageLoader {
    override fun createImageView(context: Context?): ImageView {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return imageView
    }

    override fun bindImage(imageView: ImageView?, uri: Uri?, width: Int, height: Int) {
        // The requested width and height are ignored. A null imageView throws on the !!, and a
        // null uri becomes the text "null".
        GlideUtils.uplodeImage1(BaseApplication.context,uri.toString(),imageView!!,300,300,R.mipmap.head)
    }

    override fun bindImage(imageView: ImageView?, uri: Uri?) {
        GlideUtils.uplodeImage1(BaseApplication.context,uri.toString(),imageView!!,300,300,R.mipmap.head)
    }

    override fun createFakeImageView(context: Context?): ImageView {
        return ImageView(context)
    }

}
