package com.google.firebase.perf.util

import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext

object URLWhitelist {
    /** Sets [value] on [holder] at once on the main thread, otherwise posts it there. */
    @JvmStatic
    fun <T> c4(holder: MutableLiveData<T>, value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) holder.value = value else holder.postValue(value)
    }

    /** The number as a Float; a missing one counts as 0. */
    @JvmStatic
    fun A1(number: Number?): Float = number?.toFloat() ?: 0f

    /** The view model's coroutine context (its scope's). */
    @JvmStatic
    fun d2(viewModel: ViewModel): CoroutineContext = viewModel.viewModelScope.coroutineContext

    /** The string resource named [key], or null when there is none. */
    @JvmStatic
    fun u4(context: Context, key: String?): String? = stringId(context, key)?.let { context.getString(it) }

    /** The string resource named [key] formatted with [args], or null when there is none. */
    @JvmStatic
    fun v4(context: Context, key: String?, args: Array<String>): String? =
        stringId(context, key)?.let { context.getString(it, *args) }

    private fun stringId(context: Context, key: String?): Int? =
        key?.let { context.resources.getIdentifier(it, "string", context.packageName) }?.takeIf { it != 0 }
}
