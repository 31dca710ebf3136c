/*
 * Handles the positive click of a date picker dialog by reading the chosen date and passing it to
 * an optional callback.
 */
package ua.com.wl.core.extensions.widgets

import com.afollestad.date.DatePicker
import com.afollestad.materialdialogs.MaterialDialog
import java.util.Calendar
import ua.com.wl.potocki.R

class DatePickerPositiveClick(
  val datePickerDialog: MaterialDialog,
  val dateCallback: ((MaterialDialog, Calendar) -> Unit)?
) : (MaterialDialog) -> Unit {

  override fun invoke(it: MaterialDialog) {
    val date = datePickerDialog.findViewById<DatePicker>(R.id.datetimeDatePicker)
    // Nothing is invoked when the picker has no date or the callback is null.
    date.getDate()?.let { calendar ->
      dateCallback?.invoke(it, calendar)
    }
  }
}
