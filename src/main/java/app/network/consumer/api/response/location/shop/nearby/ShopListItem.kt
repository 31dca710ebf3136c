package app.network.consumer.api.response.location.shop.nearby

/* Payloads the app's jobs read nothing from. */

class ShopListItem
