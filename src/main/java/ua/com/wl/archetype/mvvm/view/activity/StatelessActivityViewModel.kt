package ua.com.wl.archetype.mvvm.view.activity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KClass

/** An activity's view model that keeps no screen state and sends one-off events to receivers. */
abstract class StatelessActivityViewModel(application: Application) :
    AndroidViewModel(application), LifecycleObserver {

    val eventDispatcher = EventDispatcher()

    /** One receiver per event class; an event with no receiver is dropped. */
    class EventDispatcher {
        val receivers = mutableMapOf<KClass<*>, FlowCollector<Any>>()

        @Suppress("UNCHECKED_CAST")
        fun <T : Any> register(type: KClass<T>, receiver: FlowCollector<T>) {
            receivers[type] = receiver as FlowCollector<Any>
        }
    }
}
