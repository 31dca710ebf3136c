/*
 * Declares v2 suspend calls that page through notifications, mark notifications as read, and page
 * through the consumer's balance history. The two list calls share the page and page_size pattern
 * and both return ApiResponse wrapping CouponsPage.
 */
package app.network.consumer.api;

import app.network.consumer.api.request.notification.MarkNotificationReadRequest;
import app.network.consumer.api.response.ApiResponse;
import app.network.consumer.api.response.CouponsPage;
import app.network.consumer.api.response.EmptyResponse;
import app.network.consumer.api.response.account.notification.NotificationItem;
import app.network.consumer.api.response.account.balance.BalanceHistoryItem;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NotificationApi {
    /**
     * page 2 with pageSize 20 gives ?page=2&page_size=20, and passing null for either drops that
     * key, leaving the page size to the server.
     */
    @GET("/api/mobile/v2/notification/")
    Object listNotifications(
        @Query("page") Integer page,
        @Query("page_size") Integer pageSize,
        Continuation<? super Response<ApiResponse<CouponsPage<NotificationItem>>>> continuation
    );

    /**
     * The ids to mark are carried in the request body instead of the path, and the reply is an
     * EmptyResponse.
     */
    @POST("/api/mobile/v2/notification/read/")
    Object markNotificationRead(
        @Body MarkNotificationReadRequest request,
        Continuation<? super Response<EmptyResponse>> continuation
    );

    /**
     * This sits under the consumer path rather than the notification path but pages the same way;
     * each page holds BalanceHistoryItem entries.
     */
    @GET("/api/mobile/v2/consumer/balance/history/")
    Object getBalanceHistory(
        @Query("page") Integer page,
        @Query("page_size") Integer pageSize,
        Continuation<? super Response<ApiResponse<CouponsPage<BalanceHistoryItem>>>> continuation
    );
}
