package app.util

import java.text.SimpleDateFormat
import java.util.Locale

object DateFormatter {
    /** [date] (ISO-8601, with or without a zone) in [pattern]; null when it is missing or unreadable. */
    fun format(pattern: String, date: String?): String? {
        if (date == null) return null
        val parsed = listOf("yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss").firstNotNullOfOrNull {
            runCatching { SimpleDateFormat(it, Locale.US).parse(date.substringBefore('.')) }.getOrNull()
        } ?: return null
        return SimpleDateFormat(pattern, Locale.getDefault()).format(parsed)
    }
}
