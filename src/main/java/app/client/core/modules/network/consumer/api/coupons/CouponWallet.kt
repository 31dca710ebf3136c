package app.client.core.modules.network.consumer.api.coupons

/** A coupon put into the consumer's wallet; barcode is null when none was scanned. */
class CouponWallet(val id: Int? = null, val coupon: Int, val barcode: String?)
