/*
 * Request body holding the phone number of a referred lead.
 */
package app.network.consumer.api.request.consumer.referral

data class ReferLeadRequest(val phone: String)
