/*
 * Renders ShapeDrawable2 into a 100×100 ARGB bitmap with native graphics and checks single pixels.
 * With all corners rounded at radius 10 and alpha 128, the centre must be half-transparent red,
 * the corners clear, and an edge pixel different from the fill, which the test takes as an
 * outline. With only the top rounded, the bottom corners are solid and the top edge matches the
 * fill.
 */
package com.lansadex.module_tools

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.lansadex.module_tools.utils.ShapeDrawable2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShapeDrawable2Test {
    private fun draw(drawable: ShapeDrawable2): Bitmap {
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        // Bounds must be set before drawing; these cover the whole bitmap.
        drawable.setBounds(0, 0, 100, 100)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    @Test
    fun fillsWithColourAndAlphaAndOutlinesOnlyWhenEveryCornerIsRounded() {
        val context = RuntimeEnvironment.getApplication()
        val rounded = draw(ShapeDrawable2(context, Color.RED, 128, 10f))
        // The third constructor argument sets the alpha, so red is drawn at 128.
        assertEquals(Color.argb(128, 255, 0, 0), rounded.getPixel(50, 50))
        // A corner pixel lies outside the 10-pixel arc, so nothing is drawn there.
        assertEquals(Color.TRANSPARENT, rounded.getPixel(0, 0))
        assertEquals(Color.TRANSPARENT, rounded.getPixel(0, 99))
        // The middle of the top edge differs from the centre, which is how the outline shows.
        assertNotEquals(rounded.getPixel(50, 50), rounded.getPixel(50, 0))

        // Rounded at the top alone: square below, and no outline.
        val top = draw(ShapeDrawable2(context, Color.RED, 255, 10f, 0f))
        assertEquals(Color.TRANSPARENT, top.getPixel(0, 0))
        // The bottom radius is 0 and the alpha 255, so the bottom-left corner is solid red.
        assertEquals(Color.RED, top.getPixel(0, 99))
        // The top edge matches the fill, so no outline is drawn.
        assertEquals(Color.RED, top.getPixel(50, 0))
    }
}
