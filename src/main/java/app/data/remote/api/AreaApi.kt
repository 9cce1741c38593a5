/*
 * Declares Retrofit suspend endpoints for a plate's area data: parks recorded in one area between
 * two dates, and the plate's area debts.
 */
package app.data.remote.api

import ir.welsaza.wellevex.people.model.ApiResult
import ir.welsaza.wellevex.people.model.AreaDebt
import ir.welsaza.wellevex.people.model.AreaPark
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AreaApi {
    /**
     * Both ids fill the URL path; the date strings become query parameters exactly as given.
     */
    @GET("plates/{plateId}/areas/{areaId}/parks")
    suspend fun getParks(
        @Path("plateId") plateId: Int,
        @Path("areaId") areaId: Int,
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String
    ): ApiResult<List<AreaPark>>

    @GET("plates/{plateId}/areaDebts")
    suspend fun getAreaDebts(
        @Path("plateId") plateId: Int
    ): ApiResult<List<AreaDebt>>
}
