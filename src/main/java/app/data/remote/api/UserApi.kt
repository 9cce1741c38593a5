/*
 * Declares the Retrofit suspend endpoints for user accounts: sign-up and sign-in, password reset
 * and change, token refresh, sign-out, plates, credits, transactions, profile data and picture
 * upload. Every call returns its payload wrapped in ApiResult. Path placeholders are replaced by
 * the annotated arguments, and @Body arguments are serialized into the request body.
 */
package app.data.remote.api

import ir.welsaza.wellevex.people.model.AddFirebaseTokenModel
import ir.welsaza.wellevex.people.model.ApiResult
import ir.welsaza.wellevex.people.model.AreaCreditModel
import ir.welsaza.wellevex.people.model.EditUserModel
import ir.welsaza.wellevex.people.model.PlateInfo
import ir.welsaza.wellevex.people.model.ResetPasswordConfirmData
import ir.welsaza.wellevex.people.model.SignInConfirmData
import ir.welsaza.wellevex.people.model.SignInConfirmResult
import ir.welsaza.wellevex.people.model.SignInRequestData
import ir.welsaza.wellevex.people.model.SignUpConfirmData
import ir.welsaza.wellevex.people.model.SignUpRequestData
import ir.welsaza.wellevex.people.model.SignUpRequestResult
import ir.welsaza.wellevex.people.model.Transaction
import ir.welsaza.wellevex.people.model.User
import ir.welsaza.wellevex.people.model.UserInfo
import ir.welsaza.wellevex.people.model.Value
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi {
    /**
     * The user id fills the {id} segment, and the Value<String> goes in the request body rather
     * than the URL.
     */
    @POST("users/{id}/changePassword")
    suspend fun changePassword(
        @Path("id") userId: Int,
        @Body changePasswordModel: Value<String>
    ): ApiResult<Unit>

    /**
     * Returns a SignInConfirmResult, the same type as sign-in. TokenAuthenticator stores the
     * access and refresh tokens from that type.
     */
    @POST("users/refreshToken")
    suspend fun refreshToken(@Body refreshToken: Value<String>): ApiResult<SignInConfirmResult>

    /**
     * Unlike getPlates and getTransactions, this call sends no user id in the path or query.
     */
    @GET("users/credits")
    suspend fun getCredits(): ApiResult<List<AreaCreditModel>>

    @POST("users/signInPeople")
    suspend fun signInPeople(@Body signInPeopleModel: SignInConfirmData): ApiResult<SignInConfirmResult>

    @POST("users/resendResetPasswordCode")
    suspend fun resendResetPasswordCode(@Body phoneNumber: Value<String>): ApiResult<Unit>

    /**
     * Sends the user id in the path and a Value<String> in the body.
     */
    @POST("users/{id}/signOut")
    suspend fun signOut(
        @Path("id") userId: Int,
        @Body model: Value<String>
    ) : ApiResult<Unit>

    @GET("users/{userId}/plates")
    suspend fun getPlates(@Path("userId") userId: Int): ApiResult<List<PlateInfo>>

    @POST("users/EditUser")
    suspend fun editUser(@Body editUserModel: EditUserModel): ApiResult<Unit>

    @POST("users/requestResetPassword")
    suspend fun requestResetPassword(@Body phoneNumber: Value<String>): ApiResult<Unit>

    /**
     * Posts a SignInRequestData and receives a User rather than a Unit acknowledgement.
     */
    @POST("users/checkMobile")
    suspend fun checkMobile(@Body mobile: SignInRequestData): ApiResult<User>

    @POST("users/confirmResetPassword")
    suspend fun confirmResetPassword(@Body resetPasswordConfirmData: ResetPasswordConfirmData): ApiResult<Unit>

    @POST("users/requestSignUp")
    suspend fun requestSignUp(@Body signUpRequestData: SignUpRequestData): ApiResult<SignUpRequestResult>

    /**
     * Takes the guid as a Value<String> body and returns a SignUpRequestResult, the same type
     * requestSignUp returns.
     */
    @POST("users/resendSignUpCode")
    suspend fun resendSignUpCode(@Body guid: Value<String>): ApiResult<SignUpRequestResult>

    /**
     * Sign-up confirmation returns a User, while requestSignUp and resendSignUpCode return
     * SignUpRequestResult.
     */
    @POST("users/confirmSignUp")
    suspend fun confirmSignUp(@Body signUpConfirmData: SignUpConfirmData): ApiResult<User>

    /**
     * The two date strings are sent unchanged as the fromDate and toDate query parameters.
     */
    @GET("users/{userId}/transactions")
    suspend fun getTransactions(
        @Path("userId") userId: Int,
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String
    ): ApiResult<List<Transaction>>

    @POST("users/addFirebaseToken")
    suspend fun addFirebaseToken(@Body addFirebaseTokenModel: AddFirebaseTokenModel): ApiResult<Unit>

    @GET("users/UserInfo")
    suspend fun getUserInfo(): ApiResult<UserInfo>

    @Multipart
    @POST("users/UploadProfilePicture")
    suspend fun uploadProfilePicture(
        @Part file: MultipartBody.Part
    ): ApiResult<Value<Int>>
}
