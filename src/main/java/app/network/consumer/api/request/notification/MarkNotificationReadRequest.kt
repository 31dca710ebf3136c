/*
 * Request body listing the ids of notifications to mark read.
 */
package app.network.consumer.api.request.notification

data class MarkNotificationReadRequest(val ids: List<Int>)
