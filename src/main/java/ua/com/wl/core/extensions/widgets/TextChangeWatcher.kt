/*
 * Turns a text field's edits into channel values: only afterTextChanged sends, once per change.
 */
package ua.com.wl.core.extensions.widgets

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.channels.ProducerScope

/** Sends each new text of the field, transformed, into [scope]. */
class TextChangeWatcher<T>(
    private val scope: ProducerScope<T>,
    private val transform: (Editable?) -> T
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // trySend does not suspend, so a value the channel cannot take at that moment is dropped.
        scope.trySend(transform(s))
    }
}
