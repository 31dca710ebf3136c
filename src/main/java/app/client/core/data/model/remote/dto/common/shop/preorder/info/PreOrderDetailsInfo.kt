/*
 * Extra pre-order info of a shop; its one flag may be null.
 */
package app.client.core.data.model.remote.dto.common.shop.preorder.info

data class PreOrderDetailsInfo(@JvmField val distanceEnabled: Boolean? = null)
