package a.evtuh.corelin.utils.transformations

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Rounds the corners of the loaded bitmap by radius, leaving margin pixels clear on every side.
 */
class RoundedTransform(private val radius: Float, private val margin: Float) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        Canvas(output).drawRoundRect(RectF(margin, margin, source.width - margin, source.height - margin), radius, radius, paint)
        // Picasso requires the source to be recycled when a new bitmap is returned.
        if (source != output) source.recycle()
        return output
    }

    override fun key(): String = "rounded(radius=$radius, margin=$margin)"
}
