package app.di.modules.viewmodel.factory

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import ua.com.wl.potocki.App
import ua.com.wl.potocki.ViewModelFactory

/** The app's view-model factory for a screen with these [extras][create]. */
class ViewModelFactories(private val app: App) {
    fun create(extras: Bundle): ViewModelProvider.Factory = ViewModelFactory(app, extras)
}
