package app.network.consumer.api.response.consumer.referral

/* Payloads the app's jobs read nothing from. */

class ReferLeadResponse
