package app.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import app.receivers.sms.SmsBroadcastReceiver
import com.google.android.gms.auth.api.phone.SmsRetriever
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ua.com.wl.core.extensions.widgets.flowable

/** The field's text after each change, once it has been still for [debounceMs]; with [emitCurrent] the current text first. */
@OptIn(FlowPreview::class)
fun AppCompatEditText.textChanges(debounceMs: Long, emitCurrent: Boolean): Flow<String> =
    flowable { it?.toString().orEmpty() }
        .onStart { if (emitCurrent) emit(text?.toString().orEmpty()) }
        .debounce(debounceMs)

/** Enables the view and dims it while disabled. */
fun View.setActionEnabled(enabled: Boolean) {
    isEnabled = enabled
    alpha = if (enabled) 1f else 0.5f
}

/**
 * The view's action on a tap: with [performContinue] the view is disabled first (the action
 * re-enables it when done), and the action runs in [lifecycle].
 */
fun View.setOnActionClickListener(performContinue: Boolean, lifecycle: CoroutineScope, action: () -> Unit) {
    setOnClickListener {
        if (performContinue) setActionEnabled(false)
        lifecycle.launch { action() }
    }
}

/** Runs [action] when the keyboard action [imeAction] is pressed; [consume] tells whether the keyboard keeps the event. */
fun EditText.setSingleListener(imeAction: Int, consume: Boolean, action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == imeAction || (imeAction == EditorInfo.IME_ACTION_DONE && actionId == EditorInfo.IME_NULL)) {
            action()
            consume
        } else {
            false
        }
    }
}

/** Cancels this toast and shows [message] in a new one, which is returned. */
fun Toast?.showToast(context: Context, message: String): Toast {
    this?.cancel()
    return Toast.makeText(context, message, Toast.LENGTH_SHORT).also { it.show() }
}

/** Dark status-bar icons over the light screen. */
fun Activity.performLightStatusBar() {
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
}

/**
 * Asks Play services for the user's consent to read the next SMS with a code and registers
 * [receiver] on [activity]; the consent intent it receives goes to [onConsent].
 */
fun View.registerSmsReceiver(activity: Activity, receiver: SmsBroadcastReceiver, onConsent: (Intent) -> Unit) {
    receiver.onConsent = onConsent
    SmsRetriever.getClient(activity).startSmsUserConsent(null)
    ContextCompat.registerReceiver(
        activity, receiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
        SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED
    )
}
