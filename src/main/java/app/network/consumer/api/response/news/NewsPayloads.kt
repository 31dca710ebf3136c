package app.network.consumer.api.response.news

data class NewsItem(val id: Int = 0, val title: String? = null, val image: String? = null)

/* Read by no job. */
class ArticleResponse
