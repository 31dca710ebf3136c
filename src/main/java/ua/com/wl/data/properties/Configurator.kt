/*
 * Reads the assets properties file once at construction and answers typed lookups with defaults;
 * the named getters fix each setting's key and default.
 */
package ua.com.wl.data.properties

import android.content.Context
import java.util.Properties

/** Plain settings of the app, read once from assets/config.properties. */
class Configurator(context: Context) {

    enum class BarcodeFormat { QR, CODE_128, EAN_13 }

    private val properties = Properties().apply {
        context.assets.open("config.properties").use { load(it) }
    }

    fun getString(key: String, default: String): String = properties.getProperty(key, default)

    /**
     * Only "true", in any letter case, reads as true; any other present value, such as "yes",
     * gives false, not the default.
     */
    fun getBoolean(key: String, default: Boolean): Boolean =
        properties.getProperty(key)?.toBoolean() ?: default

    /**
     * A value that is not a whole number falls back to the default.
     */
    fun getInt(key: String, default: Int): Int = properties.getProperty(key)?.toIntOrNull() ?: default

    fun baseUrl(): String = getString("BASE_URL", "http://127.0.0.1:8089/")

    fun isBalanceVisible() = getBoolean("DLP_SHOW_BALANCE", true)

    fun isCardEnabled() = getBoolean("DLP_CARD_ENABLED", true)

    fun isReferralCodeEnabled() = getBoolean("DLP_SHOW_REFERRAL_SYSTEM", true)

    fun isOrderTypeEnabled() = getBoolean("DLP_ORDER_TYPE_ENABLED", true)

    fun isDeliveryZoneEnabled() = getBoolean("DLP_DELIVERY_ZONE_ENABLED", false)
}
