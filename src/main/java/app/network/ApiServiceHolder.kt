/*
 * Creates the ApiService implementation once, on first access, from the shared Retrofit instance.
 */
package app.network

object ApiServiceHolder {
    val retrofitService: ApiService by lazy {
        RetrofitClient.retrofit.create(ApiService::class.java)
    }
}
