package app.network.consumer.api.response.account.balance

/* Payloads the app's jobs read nothing from. */

class BalanceHistoryItem

class ViewResponse
