package app.common

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog

/** Shows an alert; [onPositive] runs on the positive button, the negative one only closes it. */
fun showAlertDialog(
    context: Context,
    title: String?,
    message: String?,
    cancelable: Boolean = true,
    cancelOnTouchOutside: Boolean = true,
    positiveText: String? = null,
    negativeText: String? = null,
    onPositive: ((MaterialDialog) -> Unit)? = null
): MaterialDialog = MaterialDialog(context).show {
    title(text = title)
    message(text = message)
    cancelable(cancelable)
    cancelOnTouchOutside(cancelOnTouchOutside)
    positiveButton(text = positiveText ?: context.getString(android.R.string.ok), click = onPositive)
    negativeText?.let { negativeButton(text = it) }
}

/** Shows [message] in a dialog the user cannot close. */
fun showProgressDialog(context: Context, message: String): MaterialDialog = MaterialDialog(context).show {
    message(text = message)
    cancelable(false)
}
