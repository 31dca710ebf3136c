/*
 * Checks a pending pre-order against timing, schedule and cart rules, and submits it only if every
 * check passes. It loads the pre-order and cart, and picks the later of the saved time and the
 * earliest allowed slot. It then runs the checks in a fixed order: date and time present, lead
 * time between the minimum and maximum, the shop's schedule, and for delivery the offer
 * eligibility and the minimal total. Most failures show one dialog and stop. A successful run
 * launches `sendPreOrder`, which reports progress through `orderingState` and the handlers built
 * from the same view model.
 */
package ua.com.wl.presentation.screens.cart.ordering

import androidx.lifecycle.viewModelScope
import app.shared.core.domain.DateTimeUtils
import app.shared.core.domain.model.entity.shop.cart.CartItem
import app.shared.core.domain.model.entity.shop.dto.preorder.DeliveryDetails
import app.shared.core.domain.model.entity.shop.order.schedule.ScheduleComparator
import app.shared.core.domain.model.entity.shop.order.schedule.ScheduleStatus
import app.core.common.presentation.state.CardStatus
import core.app.base.util.AppDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.common.setOrPostValue
import ua.com.wl.common.toFloatOrZero
import ua.com.wl.potocki.R
import ua.com.wl.utils.DatesComparison
import java.util.Calendar

internal class CreatePreOrderAction(private val vm: OrderingFragmentVM) {
  suspend operator fun invoke() {
    // Without a loaded pre-order the action ends silently.
    val preOrder = vm.loadPreOrder() ?: return
    val earliestMinutes = vm.minOffsetMinutes.value ?: vm.timeProvider.currentMinutes()
    // The default time is the slot one minute after the earliest allowed offset.
    var time = DateTimeUtils.formatTime(OrderingFragmentVM.offsetTime(vm, earliestMinutes + 1))

    val ctx = vm.context()
    val minOffsetMinutes = vm.minOffsetMinutes.value ?: vm.timeProvider.currentMinutes()
    // 2880 minutes is the fallback upper bound on lead time.
    val maxOffsetMinutes = vm.timeProvider.intValue("DLP_PRE_ORDER_TIME_OFFSET_MAX", 2880)
    val items = vm.loadCart()

    // One dialog callback serves every validation failure and the submit failure.
    val showErrorDialog = preOrderFailureAction(vm)

    // Launching in `viewModelScope` lets the submission outlive this suspend call; it is only
    // reached after every check passes.
    val sendPreOrder = { shopId: Int, preOrderParams: DeliveryDetails, cart: List<CartItem> ->
      vm.viewModelScope.launch {
        vm.orderingState.setOrPostValue(CardStatus.Loading(false))
        withContext(AppDispatchers.io) {
          // The network call runs on the IO dispatcher, while the result handlers run back in the
          // launching context.
          submitPreOrder(vm, preOrderParams, shopId, cart)
        }.onSuccess(
          successHandler(vm)
        )
          .onLoading(
            loadingHandler(vm)
          )
          .onFailure { error ->
            vm.orderingState.setOrPostValue(CardStatus.Error(error))
            // A null error message becomes an empty dialog body.
            showErrorDialog(ctx.getString(R.string.alert_error), error.message.orEmpty())
          }
          .onSuccess(finishHandler(vm))
      }
    }

    // With no saved details the date and time are null, so the check below reports them as
    // missing.
    val deliveryDetails = preOrder.deliveryDetails ?: DeliveryDetails()
    // Compares text, so it picks the later time only when both strings share the same zero-padded
    // HH:mm layout. A missing time is asked for with the date below.
    deliveryDetails.time?.let { if (it > time) time = it }

    run {
      // A date only counts when a time was also chosen; otherwise the "date and time required"
      // dialog is shown.
      val date = deliveryDetails.date?.takeIf { deliveryDetails.time != null }
        ?: return@run showErrorDialog(
          ctx.getString(R.string.alert_attention),
          ctx.getString(R.string.ordering_alert_message_date_time_require)
        )

      val chosenDateTime = "$date $time"
      val nowTime = DateTimeUtils.nowString()
      val comparison = DateTimeUtils.compare("yyyy-MM-dd HH:mm", chosenDateTime, nowTime)

      // The difference is always taken from the earlier value to the later one, so its minutes are
      // not negative.
      val diff = when (comparison) {
        DatesComparison.AFTER, DatesComparison.UNKNOWN_ORDER -> {
          DateTimeUtils.parseDiff("yyyy-MM-dd HH:mm", nowTime, chosenDateTime)
        }
        DatesComparison.NOW_OR_BEFORE -> {
          DateTimeUtils.parseDiff("yyyy-MM-dd HH:mm", chosenDateTime, nowTime)
        }

        else -> null
      }
      // A failed comparison or diff ends the action without any dialog.
      if (comparison.error() || diff == null) return

      // A chosen time at or before now is reported as shorter than the minimum lead time.
      if (comparison.nowOrBefore()) return@run showErrorDialog(
        ctx.getString(R.string.ordering_alert_title_date_time),
        ctx
          .getString(
            R.string.ordering_alert_message_date_time_is_less_than_required,
            DateTimeUtils.formatMinutes(
              minOffsetMinutes,
              ctx
            )
          )
      )

      if (comparison.after()) {
        val diffMinutes = diff.minutes

        // For example, with a 30-minute minimum, a time 20 minutes ahead is rejected.
        if (diffMinutes < minOffsetMinutes) return@run showErrorDialog(
          ctx.getString(R.string.ordering_alert_title_date_time),
          ctx
            .getString(
              R.string.ordering_alert_message_date_time_is_less_than_required,
              DateTimeUtils.formatMinutes(
                minOffsetMinutes,
                ctx
              )
            )
        )

        // With the 2880 fallback, a time 3000 minutes ahead is rejected as too far.
        if (diffMinutes > maxOffsetMinutes) return@run showErrorDialog(
          ctx.getString(R.string.ordering_alert_title_date_time),
          ctx
            .getString(
              R.string.ordering_alert_message_date_time_is_greater_than_required,
              DateTimeUtils.formatMinutes(
                maxOffsetMinutes,
                ctx
              )
            )
        )
      }

      // The date already passed the comparison above, so a parse failure here is treated as a
      // state error.
      val dateValue =
        DateTimeUtils.parseDate("yyyy-MM-dd", date) ?: throw IllegalStateException("Cannot parse date")

      val calendar = DateTimeUtils.calendarInstance()
      calendar.time = dateValue

      // The status is checked for the chosen date's weekday and the final chosen time.
      val status = DateTimeUtils.scheduleStatus(
        preOrder,
        calendar[Calendar.DAY_OF_WEEK],
        time
      )
      // The work schedule is shown only when the chosen time is outside it
      if (status is ScheduleStatus.Closed) {
        val schedules = preOrder.details?.schedules
          ?: throw IllegalStateException("Shop permissions are empty.")
        // Schedules are sorted before merging; an empty merged result is shown as round-the-clock.
        val mergedSchedules = DateTimeUtils.mergeSchedules(schedules.sortedWith(ScheduleComparator()))

        val scheduleText = if (mergedSchedules.isEmpty())
          ctx.getString(R.string.dlp_schedule_round_the_clock)
        else mergedSchedules.joinToString("\n") { it.describe(ctx) }

        showErrorDialog(
          ctx.getString(R.string.ordering_alert_title_shop_work_schedule),
          ctx.getString(R.string.ordering_alert_message_shop_work_schedule, scheduleText)
        )
      } else {
        // An empty or missing cart ends without a message.
        if (items.isNullOrEmpty()) return

        if (deliveryDetails.type == PreOrderDeliveryType.DELIVERY) {
          // Offers explicitly flagged as not deliverable block a delivery order
          if (items.any { it.flag?.value == false }) showErrorDialog(
            ctx.getString(R.string.alert_attention),
            ctx.getString(R.string.ordering_alert_message_offer_not_supported_delivery)
          ) else {
            // For example, two SINGLE items at 50 plus one MULTIPLE item with a variant price of
            // 30 give 130; other offer types count as 0.
            val sum = items.fold(0f) { total, item ->
              val price = when (item.offer?.type) {
                OfferVariantType.SINGLE -> item.offer?.price.toFloatOrZero()
                OfferVariantType.MULTIPLE -> item.offer?.variantPrice.toFloatOrZero()
                else -> 0f
              }
              total + item.quantity * price
            }
            val minimalTotal = preOrder.details?.minimalTotal.toFloatOrZero()
            // Pickup orders skip both the offer and minimal-total checks.
            if (sum < minimalTotal) showErrorDialog(
              ctx.getString(R.string.alert_attention),
              ctx.getString(
                R.string.ordering_alert_message_minimal_total_price_required,
                preOrder.details?.minimalTotal
              )
            ) else sendPreOrder(preOrder.shopId, deliveryDetails, items)
          }
        } else sendPreOrder(preOrder.shopId, deliveryDetails, items)
      }
    }
  }
}
