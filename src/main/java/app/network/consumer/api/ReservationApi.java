/*
 * Declares v2 suspend calls to create a reservation, page through reservations, fetch one, and
 * delete one. All four calls share one base path, with the id appended for the single-item calls.
 * Only the list reply is wrapped in ApiResponse.
 */
package app.network.consumer.api;

import app.network.consumer.api.request.reservation.CreateReservationRequest;
import app.network.consumer.api.response.ApiResponse;
import app.network.consumer.api.response.CouponsPage;
import app.network.consumer.api.response.reservation.CreateReservationResponse;
import app.network.consumer.api.response.reservation.ReservationDetail;
import app.network.consumer.api.response.reservation.ReservationItem;
import app.network.consumer.api.response.EmptyResponse;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ReservationApi {
    /**
     * The reply is a bare CreateReservationResponse, and POSTing to the collection path adds a new
     * reservation on each call.
     */
    @POST("/api/mobile/v2/reservation/")
    Object createReservation(
        @Body CreateReservationRequest body,
        Continuation<? super Response<CreateReservationResponse>> continuation
    );

    /**
     * page 1 with pageSize 10 gives /api/mobile/v2/reservation/?page=1&page_size=10, and a null
     * value drops its key.
     */
    @GET("/api/mobile/v2/reservation/")
    Object listReservations(
        @Query("page") Integer page,
        @Query("page_size") Integer pageSize,
        Continuation<? super Response<ApiResponse<CouponsPage<ReservationItem>>>> continuation
    );

    /**
     * bookingId 6 gives GET /api/mobile/v2/reservation/6/, the same path deleteReservation uses.
     */
    @GET("/api/mobile/v2/reservation/{booking_id}/")
    Object getReservation(
        @Path("booking_id") int bookingId,
        Continuation<? super Response<ReservationDetail>> continuation
    );

    /**
     * DELETE on the single-reservation path, with an EmptyResponse reply and no body.
     */
    @DELETE("/api/mobile/v2/reservation/{booking_id}/")
    Object deleteReservation(
        @Path("booking_id") int bookingId,
        Continuation<? super Response<EmptyResponse>> continuation
    );
}
