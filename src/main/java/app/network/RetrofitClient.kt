/*
 * Builds the single Retrofit instance that ApiServiceHolder uses. Moshi decodes JSON bodies, and
 * endpoints may return coroutine Deferreds. Requests go through the OkHttp client supplied by
 * OkHttpFactory.
 */
package app.network

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object RetrofitClient {

    const val BASE_URL = "https://news-api.example/api/"
    /**
     * KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection, without generated
     * adapters.
     */
    val moshi: Moshi = Moshi.Builder().apply {
        add(KotlinJsonAdapterFactory())
    }.build()

    val retrofit: Retrofit = Retrofit.Builder()
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .baseUrl(System.getProperty("wwnews.api.base_url", BASE_URL))
        .client(OkHttpFactory.getUnsafeOkHttpClient().build())
        .build()
}
