/*
 * Retrofit declares the backend endpoints as suspend functions. Each response is wrapped in
 * BaseApiResponse, which carries a payload type specific to the endpoint. Form posts send their
 * arguments as url-encoded fields named in each @Field. GET lookups with parameters send them as
 * query strings. Paths are relative, so they resolve against the base URL of the Retrofit instance
 * that builds this interface.
 */
package app.network

import it.brisalix.espresso.data.model.BaseApiResponse
import it.brisalix.espresso.data.model.login.LoginPayload
import it.brisalix.espresso.data.model.login.RefreshTokenPayload
import it.brisalix.espresso.data.model.map.PlaceTypeItem
import it.brisalix.espresso.data.model.map.PlacesPayload
import it.brisalix.espresso.data.model.profile.User
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app's backend API.
 */
interface ApiClient {

    @FormUrlEncoded
    @POST("login")
    suspend fun login(@Field("username") username: String, @Field("password") password: String): BaseApiResponse<LoginPayload>

    @FormUrlEncoded
    @POST("refresh-token")
    suspend fun refreshToken(@Field("refreshToken") refreshToken: String): BaseApiResponse<RefreshTokenPayload>

    /**
     * countryId and nationalityId are sent as decimal text, like the other fields in the form
     * body.
     */
    @FormUrlEncoded
    @POST("register")
    suspend fun register(
        @Field("firstName") firstName: String,
        @Field("lastName") lastName: String,
        @Field("email") email: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("password") password: String,
        @Field("fiscalCode") fiscalCode: String,
        @Field("countryId") countryId: Int,
        @Field("nationalityId") nationalityId: Int
    ): BaseApiResponse<Any>

    @FormUrlEncoded
    @POST("forgot-password")
    suspend fun forgotPassword(@Field("email") email: String): BaseApiResponse<Any>

    @FormUrlEncoded
    @POST("forgot-activation")
    suspend fun forgotActivation(@Field("email") email: String): BaseApiResponse<Any>

    /**
     * The current user is returned as a list, not as a single object, so callers pick the entry
     * themselves.
     */
    @GET("user")
    suspend fun getCurrentUser(): BaseApiResponse<List<User>>

    @DELETE("user")
    suspend fun deleteAccount(): BaseApiResponse<Any>

    @FormUrlEncoded
    @POST("update-personal-data")
    suspend fun updatePersonalData(
        @Field("firstName") firstName: String,
        @Field("lastName") lastName: String,
        @Field("phoneNumber") phoneNumber: String
    ): BaseApiResponse<Any>

    @FormUrlEncoded
    @POST("update-email")
    suspend fun updateEmail(@Field("email") email: String, @Field("confirmedEmail") confirmedEmail: String): BaseApiResponse<Any>

    @FormUrlEncoded
    @POST("update-password")
    suspend fun updatePassword(
        @Field("oldPassword") oldPassword: String,
        @Field("newPassword") newPassword: String,
        @Field("confirmedPassword") confirmedPassword: String
    ): BaseApiResponse<Any>

    @GET("map-filters")
    suspend fun fetchMapFilters(): BaseApiResponse<List<PlaceTypeItem>>

    @GET("places")
    suspend fun fetchPlaces(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("radius") radius: Float,
        @Query("type") type: String?,
        @Query("query") query: String?
    ): BaseApiResponse<PlacesPayload>
}
