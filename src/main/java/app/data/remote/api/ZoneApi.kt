/*
 * Declares one Retrofit endpoint that sends a latitude and longitude as query parameters and
 * returns a list of Zone results.
 */
package app.data.remote.api

import ir.welsaza.wellevex.people.model.ApiResult
import ir.welsaza.wellevex.people.model.Zone
import retrofit2.http.GET
import retrofit2.http.Query

interface ZoneApi {
    @GET("zones/parkProbability")
    suspend fun getParkProbability(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): ApiResult<List<Zone>>
}
