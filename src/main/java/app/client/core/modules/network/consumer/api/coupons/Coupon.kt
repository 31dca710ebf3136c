package app.client.core.modules.network.consumer.api.coupons

/** A coupon the server offers. */
class Coupon(val id: Int, val title: String?)
