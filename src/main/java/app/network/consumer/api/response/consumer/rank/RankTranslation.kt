package app.network.consumer.api.response.consumer.rank

/* Payloads the app's jobs read nothing from. */

class RankTranslation
