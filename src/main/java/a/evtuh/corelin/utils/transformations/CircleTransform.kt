/*
 * A Picasso transformation that centre-crops a bitmap to a square, then paints it through a shader
 * into a circle that fills a new ARGB square of the same size.
 */
package a.evtuh.corelin.utils.transformations

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Crops the loaded bitmap to the largest centred circle.
 */
class CircleTransform : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = Math.min(source.width, source.height)
        // A 300x200 source gives size 200 and a crop starting at x 50, y 0.
        val squared = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        // Picasso expects the source to be recycled when a different bitmap is returned.
        // createBitmap may return the source itself, hence the check.
        if (squared != source) source.recycle()

        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val radius = size / 2f
        Canvas(output).drawCircle(radius, radius, radius, paint)
        squared.recycle()
        return output
    }

    override fun key(): String = "circle"
}
