package app.util.image.binding

import android.widget.ImageView
import ua.com.wl.potocki.R

object ImageBindings {
    /** No image loader is bundled: an image with an address shows a placeholder, one without none. */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        if (url.isNullOrEmpty()) view.setImageDrawable(null) else view.setImageResource(R.drawable.ic_image_placeholder)
    }
}
