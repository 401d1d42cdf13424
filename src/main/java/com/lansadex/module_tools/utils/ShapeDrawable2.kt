/*
 * Fills its bounds with a rounded rectangle in one colour and alpha, with each corner radius given
 * in dp and converted through dp2px at every draw. Every other secondary constructor funnels a
 * single radius or a top/bottom pair into the five-argument one, which gives both top corners the
 * top value and both bottom corners the bottom value. When all four radii are nonzero, draw adds a
 * 1 dp light stroke over the upper half of the outline and a dark one over the lower half.
 */
package com.lansadex.module_tools.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.lansadex.lib_base.recycler.dp2px

/**
 * 边角半径 左上 右上 左下 右下
 */
class ShapeDrawable2(
    private val context: Context,

    private val colorInt: Int,
    private val alphaInt: Int,
    private val topLeftRadius: Float,
    private val topRightRadius: Float,
    private val bottomLeftRadius: Float,
    private val bottomRightRadius: Float

) : Drawable() {
    /**
     * color is set before alpha because assigning a colour also replaces its alpha; with alphaInt
     * 128 the fill is half transparent whatever alpha colorInt carried.
     */
    private val paint = Paint().apply {
        this.color = colorInt
        style = Paint.Style.FILL
        alpha = alphaInt
    }

    /**
     * A single radius is passed as both top and bottom, so all four corners match.
     */
    constructor(
        context: Context,
        radius: Float = 0f
    ) : this(context, Color.BLACK, 255, radius, radius)

    constructor(
        context: Context,
        colorInt: Int,
        radius: Float = 0f
    ) : this(context, colorInt, 255, radius, radius)

    constructor(
        context: Context,
        radius: Float = 0f,
        alphaInt: Int // 不透明度
    ) : this(context, Color.BLACK, alphaInt, radius, radius)

    constructor(
        context: Context,
        colorInt: Int,
        alphaInt: Int, // 不透明度
        radius: Float = 0f
    ) : this(context, colorInt, alphaInt, radius, radius)


    constructor(
        context: Context,
        top: Float = 0f,
        bottom: Float = 0f
    ) : this(context, Color.BLACK, 255, top, bottom)

    constructor(
        context: Context,
        colorInt: Int,
        top: Float = 0f,
        bottom: Float = 0f
    ) : this(context, colorInt, 255, top, bottom)

    constructor(
        context: Context,
        top: Float = 0f,
        bottom: Float = 0f,
        alphaInt: Int // 不透明度
    ) : this(context, Color.BLACK, alphaInt, top, bottom)




    constructor(
        context: Context,
        colorInt: Int,
        alphaInt: Int, // 不透明度
        top: Float = 0f,
        bottom: Float = 0f
    ) : this(context, colorInt, alphaInt, top, top, bottom, bottom)

    override fun draw(canvas: Canvas) {
        val path = Path().apply {
            // addRoundRect reads the array as x,y pairs clockwise from top-left, so bottom-right
            // comes before bottom-left here, unlike the constructor order.
            addRoundRect(
                RectF(bounds),
                floatArrayOf(
                    dp2px(context,topLeftRadius),
                    dp2px(context,topLeftRadius),

                    dp2px(context,topRightRadius),
                    dp2px(context,topRightRadius),

                    dp2px(context,bottomRightRadius),
                    dp2px(context,bottomRightRadius),

                    dp2px(context,bottomLeftRadius),
                    dp2px(context,bottomLeftRadius)
                ),
                Path.Direction.CW
            )
        }
        canvas.drawPath(path, paint)
        val topPaint = Paint().apply {
            color = Color.parseColor("#80FFFFFF")
            this.style = Paint.Style.STROKE
            strokeWidth = dp2px(context, 1F) // 内描边宽度

        }

        // 底部内描边
        val bottomPaint = Paint().apply {
            color = Color.parseColor("#26000000")
            this.style = Paint.Style.STROKE
            strokeWidth = dp2px(context, 1F) // 内描边宽度

        }
        // The outlines are drawn only when every corner is rounded. A drawable built with a 0 top
        // or bottom gets the fill alone. The light one traces the top half, the dark one the bottom.
        if (topLeftRadius != 0f && topRightRadius != 0f && bottomLeftRadius != 0f && bottomRightRadius != 0f) {
            // Each stroke gets its own save and restore; without the restore the second clip would
            // intersect the first and leave only the centre line.
            canvas.save()
            canvas.clipRect(bounds.left, bounds.top, bounds.right, bounds.centerY())
            canvas.drawPath(path, topPaint)
            canvas.restore()
            canvas.save()
            canvas.clipRect(bounds.left, bounds.centerY(), bounds.right, bounds.bottom)
            canvas.drawPath(path, bottomPaint)
            canvas.restore()
        }

    }

    /**
     * Alpha and colour filters set from outside have no effect; the paint keeps the alpha given at
     * construction.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int = PixelFormat.UNKNOWN
}
