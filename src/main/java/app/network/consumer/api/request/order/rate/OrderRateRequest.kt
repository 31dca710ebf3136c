/*
 * Order rating body: a numeric rate plus an optional comment.
 */
package app.network.consumer.api.request.order.rate

data class OrderRateRequest(val rate: Int, val comment: String?)
