/*
 * Image view whose drawing is cut to a circle. The clip path is rebuilt on every draw, so it
 * follows changes in the view's size.
 */
package com.example.administrator.yuexing20.utils.uiutils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView

/**
 * ImageView that draws its image clipped to the largest circle centred in the view.
 */
class CircleImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    private val circlePath = Path()

    constructor(context: Context) : this(context, null)

    override fun onDraw(canvas: Canvas) {
        circlePath.reset()
        // Radius is half the shorter side: a 100 by 60 view gets a circle of radius 30 centred at
        // (50, 30).
        circlePath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW)
        // save and restore limit the clip to this view's own drawing.
        canvas.save()
        canvas.clipPath(circlePath)
        super.onDraw(canvas)
        canvas.restore()
    }
}
