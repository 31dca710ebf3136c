package app.network.consumer.api.response

import com.google.gson.annotations.SerializedName

/** The server's envelope around every payload. */
class ApiResponse<T>(@SerializedName("data") private val data: T?) {
    fun body(): T? = data
}
