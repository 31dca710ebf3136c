/*
 * Saves shop 3 as the selected shop through the app's interactor. It then builds a separate
 * ShopsInteractorImpl over the same "shops" preferences and checks that the saved id is read back
 * there and that its shop is loaded from the server.
 */
package ua.com.wl.potocki

import android.content.Context
import app.shared.core.domain.interactors.impl.ShopsInteractorImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShopsInteractorTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun theSelectedShopOutlivesTheAppAndIsLoadedFromTheServer() = runBlocking {
        standIn.app.shopsInteractor.saveSelectedShop(3)
        val prefs = standIn.app.getSharedPreferences("shops", Context.MODE_PRIVATE)
        // first() takes the first shop the flow emits.
        val shop = ShopsInteractorImpl(standIn.app.shopApi, prefs).observeSelectedShop().first()
        assertEquals(3, shop?.id)
        assertEquals("Potocki Rynok", shop?.name)
        assertEquals(true, shop?.isClosed)
    }
}
