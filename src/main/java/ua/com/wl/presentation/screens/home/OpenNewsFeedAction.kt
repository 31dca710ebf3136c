package ua.com.wl.presentation.screens.home

import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch
import ua.com.wl.common.findNavControllerAt

import ua.com.wl.potocki.R

/**
 * Opens the news feed, passing the given string under the "source" key.
 */
private class OpenNewsFeedAction(
    private val fragment: HomeFragment
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Only one run at a time: the previous job is cancelled before a new one starts
        fragment.job?.cancel()
        fragment.job = fragment.lifecycleScope.launch {
            val bundle = Bundle()
            bundle.putString("source", it)
            val navController = fragment.findNavControllerAt(R.id.homeFragment)
            navController?.navigate(R.id.newsFeed, bundle)
        }
        // Clearing the field once the run ends leaves no finished job for the next call.
        fragment.job?.invokeOnCompletion {
            fragment.job = null
        }
    }

}
