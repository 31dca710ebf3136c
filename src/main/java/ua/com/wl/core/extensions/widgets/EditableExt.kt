/*
 * Turns text edits into a flow of transformed values that attaches a watcher when collected.
 */
package ua.com.wl.core.extensions.widgets

import android.text.Editable
import androidx.appcompat.widget.AppCompatEditText
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow

fun <T> AppCompatEditText.flowable(transformFunction: (Editable?) -> T) =
  channelFlow<T> {

    val watcher = TextChangeWatcher(this, transformFunction)
    addTextChangedListener(watcher)
    // On cancel, the watcher is detached.
    awaitClose { removeTextChangedListener(watcher) }
  }
