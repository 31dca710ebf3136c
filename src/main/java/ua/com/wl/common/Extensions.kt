package ua.com.wl.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The fragment's NavController, only while its current destination is [destinationId]. */
fun Fragment.findNavControllerAt(@IdRes destinationId: Int): NavController? =
    runCatching { findNavController() }.getOrNull()
        ?.takeIf { it.currentDestination?.id == destinationId }

/** A click listener that ignores taps closer than [debounceMs] and runs [onClick] in [scope]. */
fun View.setDebouncedClickListener(debounceMs: Long, scope: CoroutineScope, onClick: (View) -> Unit) {
    var last: Long? = null
    setOnClickListener { clicked ->
        val now = SystemClock.elapsedRealtime()
        if (last != null && now - last!! < debounceMs) return@setOnClickListener
        last = now
        scope.launch { onClick(clicked) }
    }
}

/** Runs [block] only while the fragment is resumed. */
fun Fragment.runIfResumed(block: () -> Unit) {
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) block()
}

/** Runs [block] on the main thread if the fragment is still added by then. */
fun Fragment.postIfAdded(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post { if (isAdded) block() }
}

/** Adds a divider drawn with [drawable] between the items of the list. */
fun RecyclerView.addDivider(@DrawableRes drawable: Int, orientation: Int) {
    val divider = DividerItemDecoration(context, orientation)
    ContextCompat.getDrawable(context, drawable)?.let { divider.setDrawable(it) }
    addItemDecoration(divider)
}

/** Sets the value: at once on the main thread, posted from any other. */
fun <T> MutableLiveData<T>.setOrPostValue(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
}

/** A missing number counts as 0. */
fun Number?.toFloatOrZero(): Float = this?.toFloat() ?: 0f

/** The string resource named [key], or null when there is none. */
fun Context.stringByName(key: String?): String? =
    stringId(key)?.let { getString(it) }

/** The string resource named [key] formatted with [args], or null when there is none. */
fun Context.stringByName(key: String?, args: Array<String>): String? =
    stringId(key)?.let { getString(it, *args) }

private fun Context.stringId(key: String?): Int? =
    key?.let { resources.getIdentifier(it, "string", packageName) }?.takeIf { it != 0 }
