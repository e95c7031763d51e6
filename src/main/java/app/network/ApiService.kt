/*
 * Declares the Retrofit endpoints for channels, ads and error reports. Each path is resolved
 * against the client's base URL, and every parameter is sent as a URL query value.
 */
package app.network

import com.welbelix.wwnews.network.Ads
import com.welbelix.wwnews.network.DataModel
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {
    @GET("channel")
    fun getAllChannels(@Query("country_id")countryId:Int, @Query("category")category:String): Deferred<DataModel>

    @GET("appads")
    fun getAdds(@Query("app_id")appID:String): Deferred<Ads>

    /**
     * This is the only endpoint returning a Retrofit Call, so nothing is sent until the caller
     * executes or enqueues it.
     */
    @GET("channel/error")
    fun sendError(@Query("channel_id")channelId:String, @Query("type")errorType:String,@Query("description")description:String): Call<ResponseBody>
}
