package ua.com.wl.presentation.screens.home

import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.google.firebase.perf.util.O
import com.google.firebase.perf.util.W2
import com.google.firebase.perf.util.q1

import ua.com.wl.potocki.R

/**
 * Opens the news feed, passing the given string under the "source" key.
 */
private class HomeFragmentAttachListeners13(
    private val fragment: HomeFragment
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Only one run at a time: the previous job is cancelled before a new one starts
        fragment.job?.O()
        fragment.job = fragment.lifecycleScope.W2 {
            val bundle = Bundle()
            bundle.putString("source", it)
            val navController = fragment.q1(R.id.homeFragment)
            navController?.navigate(R.id.newsFeed, bundle)
        }
        // Clearing the field once the run ends leaves no finished job for the next call.
        fragment.job?.invokeOnCompletion {
            fragment.job = null
        }
    }

}
