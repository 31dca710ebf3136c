/*
 * Plain JUnit tests, with no Android runtime, of the reservation-time helpers and of combine for
 * merged list states. shop builds a PreOrder with the same hours on days 1 to 7, so results do not
 * depend on the weekday the test runs on, and at gives today's time in millis at a whole hour. The
 * combine cases pin the precedence Loading over Error over Content over Empty.
 */
package ua.com.wl.presentation.screens.main

import app.client.core.data.getReservationTimes
import app.client.core.data.isReservationAvailable
import app.client.core.data.model.remote.dto.common.shop.preorder.PreOrderDetails
import app.client.core.data.model.remote.dto.shop.PreOrder
import app.shared.core.domain.model.entity.shop.order.schedule.Schedule
import java.util.Calendar
import ua.com.wl.core.extensions.paging.combine
import ua.com.wl.core.extensions.paging.MergedUiState.Content
import ua.com.wl.core.extensions.paging.MergedUiState.Empty
import ua.com.wl.core.extensions.paging.MergedUiState.Error
import ua.com.wl.core.extensions.paging.MergedUiState.Loading
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The home screen's rules: reservation times from the working hours, and merged list states. */
class HomeRulesTest {
    private fun shop(open: String, close: String) =
        PreOrder(1, details = PreOrderDetails(schedules = (1..7).map { Schedule(it, open, close) }))

    private fun at(hour: Int) =
        Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0) }.timeInMillis

    @Test
    fun reservationTimesAreTheWholeHoursOfTodaysWorkingTime() {
        // 09:30 to 12:00 gives 10:00 and 11:00: the first whole hour after opening, up to the last
        // one before closing. A midnight close ends the day, so 22:00 to 00:00 gives 22:00 and
        // 23:00; no schedules gives none.
        assertEquals(listOf("10:00", "11:00"), getReservationTimes(shop("09:30", "12:00"), true))
        assertEquals(listOf("22:00", "23:00"), getReservationTimes(shop("22:00", "00:00"), true))
        assertTrue(getReservationTimes(PreOrder(1), true).isEmpty())
    }

    @Test
    fun aReservationIsAvailableUntilTodaysClosing() {
        // At 20:00 a 21:00 closing still allows a reservation, at 21:00 it no longer does, and a
        // shop without schedules never allows one.
        assertTrue(isReservationAvailable(shop("09:00", "21:00"), at(20)))
        assertFalse(isReservationAvailable(shop("09:00", "21:00"), at(21)))
        assertFalse(isReservationAvailable(PreOrder(1), at(12)))
    }

    @Test
    fun mergedListsLoadWhileAnyLoadsAndAreEmptyOnlyWhenAllAre() {
        // Loading beats Error, Error beats Empty, Content beats Empty, and only two Empty states
        // combine to Empty.
        val error = Error(IllegalStateException())
        assertSame(Loading, combine(error, Loading))
        assertSame(error, combine(Empty, error))
        assertSame(Content, combine(Empty, Content))
        assertSame(Empty, combine(Empty, Empty))
    }
}
