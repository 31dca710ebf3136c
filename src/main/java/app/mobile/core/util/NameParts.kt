/*
 * Holds a person's first, middle and last name, each optional.
 */
package app.mobile.core.util

data class NameParts(
    val firstName: String? = null,
    val middleName: String? = null,
    val lastName: String? = null
)
