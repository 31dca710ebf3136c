/*
 * Filters SMS Retriever broadcasts and, when the status is SUCCESS, passes the consent intent to
 * the onConsent callback. Any other action, missing extras or an unreadable status ends handling
 * without a callback.
 */
package app.receivers.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/** Receives the SMS User Consent broadcast and hands its consent intent to [onConsent]. */
class SmsBroadcastReceiver : BroadcastReceiver() {

    /**
     * Null until the owner sets it; a consent intent that arrives earlier is dropped.
     */
    var onConsent: ((Intent) -> Unit)? = null

    /**
     * Covers the deprecated untyped Bundle.get and getParcelable calls below.
     */
    @Suppress("DEPRECATION")
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        // Any other status code, such as a timeout, is ignored.
        if (status.statusCode == CommonStatusCodes.SUCCESS) {
            extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)?.let { onConsent?.invoke(it) }
        }
    }
}
