// Stand-in for the BlurView library (com.github.Dimezis:BlurView, package eightbitlab.com.blurview),
// which no reachable repository serves. A plain FrameLayout that draws its children unblurred and
// takes the builder calls HomeFragment makes.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

interface BlurAlgorithm

enum class RenderEffectPrecision { EXACT, DOWNSCALED }

class RenderEffectBlur(blurView: BlurView?, precision: RenderEffectPrecision) : BlurAlgorithm

class RenderScriptBlur(context: Context) : BlurAlgorithm

interface BlurViewFacade {
    fun setFrameClearDrawable(drawable: Drawable?): BlurViewFacade
    fun setBlurAlgorithm(algorithm: BlurAlgorithm): BlurViewFacade
    fun setBlurRadius(radius: Float): BlurViewFacade
    fun setBlurAutoUpdate(enabled: Boolean): BlurViewFacade
}

class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun setupWith(rootView: ViewGroup): BlurViewFacade = object : BlurViewFacade {
        override fun setFrameClearDrawable(drawable: Drawable?) = this
        override fun setBlurAlgorithm(algorithm: BlurAlgorithm) = this
        override fun setBlurRadius(radius: Float) = this
        override fun setBlurAutoUpdate(enabled: Boolean) = this
    }
}
