package ua.com.wl.utils

/** How a date stands against another one (see DateTimeUtils.compare). */
enum class DatesComparison {
    AFTER,
    NOW_OR_BEFORE,

    /** One of the dates does not parse, so they cannot be put in order. */
    UNKNOWN_ORDER,

    /** The pattern itself is not valid. */
    ERROR;

    fun error() = this == ERROR

    fun nowOrBefore() = this == NOW_OR_BEFORE

    fun after() = this == AFTER
}
