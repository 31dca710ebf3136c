package com.google.firebase.perf.util

import android.os.Looper
import androidx.lifecycle.MutableLiveData

object URLWhitelist {
    /** Sets [value] on [holder] at once on the main thread, otherwise posts it there. */
    @JvmStatic
    fun <T> c4(holder: MutableLiveData<T>, value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) holder.value = value else holder.postValue(value)
    }

    /** The number as a Float; a missing one counts as 0. */
    @JvmStatic
    fun A1(number: Number?): Float = number?.toFloat() ?: 0f
}
