/*
 * Declares v2 suspend calls that page through news items, optionally filtered by city and shop,
 * and that fetch one article by id; both replies are wrapped in ApiResponse.
 */
package app.network.consumer.api;

import app.network.consumer.api.response.ApiResponse;
import app.network.consumer.api.response.CouponsPage;
import app.network.consumer.api.response.news.ArticleResponse;
import app.network.consumer.api.response.news.NewsItem;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NewsApi {
    /**
     * Each filter is boxed, and a null one is dropped from the query, so listNews(7, null, 1, 10)
     * requests /api/mobile/v2/news/?city=7&page=1&page_size=10.
     */
    @GET("/api/mobile/v2/news/")
    Object listNews(
        @Query("city") Integer city,
        @Query("shop") Integer shop,
        @Query("page") Integer page,
        @Query("page_size") Integer pageSize,
        Continuation<? super Response<ApiResponse<CouponsPage<NewsItem>>>> continuation
    );

    /**
     * articleId 15 gives /api/mobile/v2/news/15/.
     */
    @GET("/api/mobile/v2/news/{article_id}/")
    Object getArticle(
        @Path("article_id") int articleId,
        Continuation<? super Response<ApiResponse<ArticleResponse>>> continuation
    );
}
