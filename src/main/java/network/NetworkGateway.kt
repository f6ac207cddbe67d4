package network

import retrofit2.Retrofit

/**
 * The app's way to the provider's REST backend: builds the Retrofit services on the one
 * configured Retrofit (see networkModule).
 */
class NetworkGateway(private val retrofit: Retrofit) {

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    val baseUrl: String
        get() = retrofit.baseUrl().toString()
}
