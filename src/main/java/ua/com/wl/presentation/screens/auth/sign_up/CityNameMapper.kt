/*
 * Turns a possibly null City into its name, or null when there is no city.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import app.common.network.api.consumer.responses.city.City

class CityNameMapper {
    fun map(item: City?): String? = item?.name
}
