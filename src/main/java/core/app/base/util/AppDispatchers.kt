/*
 * Gives one place to read the IO and main coroutine dispatchers, resolved from Dispatchers on each
 * access.
 */
package core.app.base.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object AppDispatchers {
    val io: CoroutineDispatcher get() = Dispatchers.IO
    val main: MainCoroutineDispatcher get() = Dispatchers.Main
}
