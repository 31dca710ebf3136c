package ua.com.wl.archetype.mvvm.view.fragment

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver

/** A fragment's view model that keeps no saved state; it observes the fragment's lifecycle. */
abstract class StatelessFragmentViewModel(application: Application) :
    AndroidViewModel(application), LifecycleObserver {

    val appContext: Context get() = getApplication()
}
