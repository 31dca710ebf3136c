/*
 * Declares v2 suspend calls that list and fetch shops and store chains, and it extends CityApi so
 * the same instance can also list cities. The two list calls take boxed filters that are dropped
 * when null, and they page through ApiResponse wrapping CouponsPage. The single-item calls put the
 * id in the path.
 */
package app.network.consumer.api;

import app.network.consumer.api.response.ApiResponse;
import app.network.consumer.api.response.CouponsPage;
import app.network.consumer.api.response.location.shop.nearby.ShopListItem;
import app.network.consumer.api.response.shop.ChainItem;
import app.network.consumer.api.response.shop.ShopResponse;
import app.network.consumer.api.response.shop.ShopsPage;
import app.network.consumer.api.response.shop.chain.ChainResponse;
import app.network.consumer.api.response.shop.chain.ChainsPage;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Because it extends CityApi, code holding a ShopApi can call listCities without a separate
 * CityApi instance.
 */
public interface ShopApi extends CityApi {
    /**
     * The geoPosition value is sent as a Geo-Position request header, not a query key, and
     * Retrofit omits that header when the value is null. For example, city 2 with page 1 and
     * everything else null gives /api/mobile/v2/shop/?city=2&page=1 with no Geo-Position header.
     */
    @GET("/api/mobile/v2/shop/")
    Object listShops(
        @Query("city") Integer city,
        @Query("shop_chain") Integer shopChain,
        @Query("is_pending") Boolean isPending,
        @Query("page") Integer page,
        @Query("page_size") Integer pageSize,
        @Query("order_by") String orderBy,
        @Query("query") String query,
        @Header("Geo-Position") String geoPosition,
        Continuation<? super Response<ApiResponse<CouponsPage<ShopsPage<ShopListItem>>>>> continuation
    );

    @GET("/api/mobile/v2/shop/{shop_id}/")
    Object getShop(
        @Path("shop_id") int shopId,
        Continuation<? super Response<ApiResponse<ShopResponse>>> continuation
    );

    /**
     * Filters prefixed with shop_ apply to a chain's shops, while city and order_by apply to the
     * chains themselves; the two sort keys are sent independently.
     */
    @GET("/api/mobile/v2/store-chain/")
    Object listStoreChains(
        @Query("city") Integer city,
        @Query("shop_city") Integer shopCity,
        @Query("shop_is_pending") Boolean shopIsPending,
        @Query("order_by") String orderBy,
        @Query("shop_order_by") String shopOrderBy,
        @Query("page") Integer page,
        @Query("page_size") Integer pageSize,
        Continuation<? super Response<ApiResponse<CouponsPage<ChainsPage<ChainItem>>>>> continuation
    );

    /**
     * chainId 11 gives /api/mobile/v2/store-chain/11/, and the reply is ApiResponse wrapping
     * ChainResponse.
     */
    @GET("/api/mobile/v2/store-chain/{chain_id}/")
    Object getStoreChain(
        @Path("chain_id") int chainId,
        Continuation<? super Response<ApiResponse<ChainResponse>>> continuation
    );
}
