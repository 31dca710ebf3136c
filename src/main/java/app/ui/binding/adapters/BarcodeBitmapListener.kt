package app.ui.binding.adapters

import android.graphics.Bitmap
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import ua.com.wl.data.properties.Configurator

/**
 * Draws [code] as a barcode of [format] (QR when none) into [view] once the view has a size, then
 * stops listening. A missing code, or one the format cannot hold, leaves the view empty.
 */
class BarcodeBitmapListener(
    private val view: ImageView,
    private val bitColor: Int,
    private val emptyBitColor: Int,
    private val format: Configurator.BarcodeFormat?,
    private val code: String?
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val width = view.width
        val height = view.height
        if (width == 0 || height == 0) return
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view.setImageBitmap(if (code.isNullOrEmpty()) null else draw(code, width, height))
    }

    private fun draw(code: String, width: Int, height: Int): Bitmap? {
        val zxingFormat = when (format) {
            Configurator.BarcodeFormat.CODE_128 -> BarcodeFormat.CODE_128
            Configurator.BarcodeFormat.EAN_13 -> BarcodeFormat.EAN_13
            else -> BarcodeFormat.QR_CODE
        }
        val matrix = try {
            MultiFormatWriter().encode(code, zxingFormat, width, height)
        } catch (e: Exception) {
            return null
        }
        val pixels = IntArray(matrix.width * matrix.height) {
            if (matrix[it % matrix.width, it / matrix.width]) bitColor else emptyBitColor
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
