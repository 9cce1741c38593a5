/*
 * Declares Retrofit suspend calls for maintenance: uploading a local database file tagged with a
 * diagnostic command id, and posting a diagnosis result, both returning ApiResult<Unit>.
 */
package app.data.remote.api

import ir.welsaza.wellevex.people.model.ApiResult
import ir.welsaza.wellevex.people.model.DiagnosisResultModel
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface MaintenanceApi {
    /**
     * Multipart sends the file as a form part, while the command id stays in the query string.
     */
    @Multipart
    @POST("maintenance/UploadLocalDb")
    suspend fun uploadLocalDb(
        @Query("diagnosticCommandId") diagnosticCommandId: Int,
        @Part file: MultipartBody.Part
    ): ApiResult<Unit>

    /**
     * Sent as a JSON body, not multipart.
     */
    @POST("maintenance/SendDiagnosisResult")
    suspend fun sendDiagnosisResult(@Body model: DiagnosisResultModel): ApiResult<Unit>
}
