/*
 * Calls the app's Retrofit APIs against the StandIn rule's server. It checks how the server pages
 * lists, serves single items, stores posts, applies puts and deletes, answers seed paths marked
 * bare, and receives declared headers. The !! after payload() fails a test when it yields null.
 */
package ua.com.wl.potocki

import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import app.network.consumer.api.payload
import app.network.consumer.api.request.consumer.profile.UpdateProfileRequest
import app.network.consumer.api.request.order.preorder.CreatePreOrderRequest
import app.network.consumer.api.response.promotion.PromotionItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's own client against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ServerApiTest {
    @get:Rule val standIn = StandIn()
    private val app get() = standIn.app

    private suspend fun news(city: Int?, page: Int, size: Int) =
        app.newsApi.listNews(city, null, page, size).payload()!!

    @Test
    fun listGivesThePageAskedForAndItsFiltersReachTheQuery() = runBlocking {
        // Page 2 of size 2 over three news items holds only the third, while count stays the total
        // of 3.
        val second = news(null, 2, 2)
        assertEquals(3, second.count)
        assertEquals(listOf(3), second.items.map { it.id })
        // The first argument filters the list, and 1 keeps news 1 and 2.
        assertEquals(listOf(1, 2), news(1, 1, 20).items.map { it.id })
    }

    @Test
    fun itemCallGivesTheStoredItemAndAnUnknownIdIsNotSuccessful() = runBlocking {
        val shop = app.shopApi.getShop(3).payload()!!
        assertEquals("Potocki Rynok", shop.name)
        assertEquals(true, shop.isClosed)
        assertEquals(2, shop.location?.id)
        val missing = app.shopApi.getShop(99)
        // The call returns a Response, so an unknown id shows up as a 404 code rather than an
        // exception.
        assertEquals(404, missing.code())
    }

    @Test
    fun postStoresTheBodyAndAFollowingGetSeesIt() = runBlocking {
        val request = CreatePreOrderRequest(2, "2024-06-01", "12:30", PreOrderDeliveryType.TAKEAWAY, listOf(CreatePreOrderRequest.Item(1, 2)))
        // The created pre-order answers 201 and is stored, so the list then counts one and id 1
        // can be read back.
        assertEquals(201, app.orderApi.createPreOrder(request).code())
        val list = app.orderApi.listPreOrders(1, 20).payload()!!
        assertEquals(1, list.count)
        assertEquals(200, app.orderApi.getPreOrder(1).code())
        // The stored body keeps the shop id sent in the request under the key shop.
        assertEquals(2, standIn.server.store["api/mobile/v2/pre-order"]!!.asJsonArray[0].asJsonObject["shop"].asInt)
    }

    @Test
    fun putReplacesTheFieldsSentAndDeleteRemoves() = runBlocking {
        app.profileApi.let { api ->
            api.updateProfile(UpdateProfileRequest(firstName = "Iryna"))
            val profile = api.getProfile().payload()!!
            assertEquals("Iryna", profile.firstName)
            // Only the sent first name changed; the seeded last name is kept.
            assertEquals("Kovalenko", profile.lastName)
        }
        assertEquals(200, app.reservationApi.deleteReservation(1).code())
        // After the delete, the same id no longer answers successfully.
        assertFalse(app.reservationApi.getReservation(1).isSuccessful)
    }

    @Test
    fun pathsTheSeedMarksBareComeWithoutTheDataAround() = runBlocking {
        // These answers carry their data without the envelope, so body() is compared directly.
        assertEquals(PromotionItem(2, "Breakfast -20% before 10:00", "promo/2.png"), app.promotionApi.getPromotion(2).body())
        assertEquals(3, app.profileApi.getRank(null).body()!!.count)
    }

    @Test
    fun declaredHeadersReachTheServer() = runBlocking {
        app.shopApi.listShops(1, null, null, 1, 20, null, null, "50.45,30.52")
        app.shopApi.listCities(1, 20)
        // takeRequest returns requests in the order sent. The geo argument of listShops travels as
        // the Geo-Position header, and listCities carries an Unauthorized header of permit.
        assertEquals("50.45,30.52", standIn.server.web.takeRequest().getHeader("Geo-Position"))
        assertEquals("permit", standIn.server.web.takeRequest().getHeader("Unauthorized"))
    }
}
