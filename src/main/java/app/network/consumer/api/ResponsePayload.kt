package app.network.consumer.api

import app.network.consumer.api.response.ApiResponse
import retrofit2.HttpException
import retrofit2.Response

/** The payload of a successful response; an HTTP error code throws [HttpException]. */
fun <T> Response<ApiResponse<T>>.payload(): T? = if (isSuccessful) body()?.body() else throw HttpException(this)
