package com.google.firebase.perf.util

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
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The app's short-named helpers, kept under the names its screens call them by. A trailing `mask`
 * parameter is the leftover of a defaulted call and is ignored.
 */
object URLWhitelist {

    /** The fragment's NavController, only while its current destination is [destinationId]. */
    fun q1(fragment: Fragment, @IdRes destinationId: Int): NavController? = fragment.q1(destinationId)

    fun c2(fragment: Fragment): CoroutineScope = fragment.c2()

    fun W2(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
        marker: Any?
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    /** Debounce given in seconds, as the click listeners take it in milliseconds. */
    fun P1(seconds: Int): Long = seconds * 1000L

    /** A click listener that ignores taps closer than [debounceMs] and runs [onClick] in [scope]. */
    fun a0(
        view: View,
        debounceMs: Long,
        delayMs: Long,
        flag: Boolean,
        scope: CoroutineScope,
        onClick: (View) -> Unit,
        mask: Int
    ) {
        var last: Long? = null
        view.setOnClickListener { clicked ->
            val now = SystemClock.elapsedRealtime()
            if (last != null && now - last!! < debounceMs) return@setOnClickListener
            last = now
            scope.launch {
                if (delayMs > 0) delay(delayMs)
                onClick(clicked)
            }
        }
    }

    /** Runs [block] only while the fragment is resumed. */
    fun X2(fragment: Fragment, block: () -> Unit) {
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) block()
    }

    /** Runs [block] on the main thread if the fragment is still added by then. */
    fun k2(fragment: Fragment, block: () -> Unit) {
        Handler(Looper.getMainLooper()).post { if (fragment.isAdded) block() }
    }

    /** Adds a divider drawn with [drawable] between the items of the list. */
    fun u(recyclerView: RecyclerView, @DrawableRes drawable: Int, orientation: Int, inset: Float, flag: Boolean, mask: Int) {
        val divider = DividerItemDecoration(recyclerView.context, orientation)
        ContextCompat.getDrawable(recyclerView.context, drawable)?.let { divider.setDrawable(it) }
        recyclerView.addItemDecoration(divider)
    }

    fun N1(fragment: Fragment): CoroutineScope = fragment.lifecycleScope

    /** Sets the holder's value: at once on the main thread, posted from any other. */
    fun <T> c4(holder: MutableLiveData<T>, value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) holder.value = value else holder.postValue(value)
    }

    /** A missing number counts as 0. */
    fun A1(value: Number?): Float = value?.toFloat() ?: 0f

    /** The string resource named [key], or null when there is none. */
    fun u4(context: Context, key: String?): String? =
        stringId(context, key)?.let { context.getString(it) }

    /** The string resource named [key] formatted with [args], or null when there is none. */
    fun v4(context: Context, key: String?, args: Array<String>): String? =
        stringId(context, key)?.let { context.getString(it, *args) }

    private fun stringId(context: Context, key: String?): Int? =
        key?.let { context.resources.getIdentifier(it, "string", context.packageName) }?.takeIf { it != 0 }
}

fun Fragment.q1(@IdRes destinationId: Int): NavController? =
    runCatching { findNavController() }.getOrNull()
        ?.takeIf { it.currentDestination?.id == destinationId }

fun Fragment.c2(): CoroutineScope = lifecycleScope

fun CoroutineScope.W2(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

fun Job.O() = cancel()

/** Runs a section loader. */
suspend fun (suspend () -> Unit).J3() = invoke()
