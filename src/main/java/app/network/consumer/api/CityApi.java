/*
 * Declares a single Retrofit suspend call that pages through cities, wrapped in ApiResponse, with
 * the literal header Unauthorized: permit attached; ShopApi inherits it.
 */
package app.network.consumer.api;

import app.network.consumer.api.response.ApiResponse;
import app.network.consumer.api.response.CouponsPage;
import app.common.network.api.consumer.responses.city.City;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface CityApi {
    /**
     * A null page or page_size is left out of the query, so listCities(null, null) requests the
     * bare path.
     */
    @Headers({"Unauthorized: permit"})
    @GET("/api/mobile/v2/business/city/")
    Object listCities(
        @Query("page") Integer page,
        @Query("page_size") Integer pageSize,
        Continuation<? super Response<ApiResponse<CouponsPage<City>>>> continuation
    );
}
