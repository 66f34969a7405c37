/*
 * Implements MapRepository's two fetches over ApiClient, turning HTTP failures into results. A 401
 * runs handleTokenRefresh and retries the call once, and a 400 with a body is parsed into a
 * BaseApiResponse that carries the server's status, message and first error. Any other code, or a
 * 400 without a body, rethrows the original HttpException. Both methods follow the same steps.
 */
package app.repository

import app.base.BaseRepository
import app.common.PreferencesStore
import app.domain.MapRepository
import app.network.ApiClient
import it.brisalix.espresso.data.model.BaseApiResponse
import it.brisalix.espresso.data.model.map.PlaceTypeItem
import it.brisalix.espresso.data.model.map.PlacesPayload
import org.json.JSONObject
import retrofit2.HttpException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MapRepositoryImp(
    apiClient: ApiClient,
    sharedPreferences: PreferencesStore,
    moshi: Moshi
) : BaseRepository(apiClient, sharedPreferences, moshi), MapRepository {

    override suspend fun fetchMapFilters(): BaseApiResponse<List<PlaceTypeItem>> {
        return try {
            // Only HttpException is caught; network and other exceptions reach the caller
            // unchanged.
            apiClient.fetchMapFilters()
        } catch (e: HttpException) {
            when (e.code()) {
                401 -> {
                    // handleTokenRefresh never throws on failure and clears the stored preferences
                    // instead, so the retry runs even when the refresh failed. An exception from
                    // the retry is not caught here.
                    handleTokenRefresh()
                    apiClient.fetchMapFilters()
                }
                400 -> {
                    // A missing response or error body falls through to the elvis and rethrows e.
                    e.response()?.errorBody()?.string()?.let { errorBody ->
                        val serializableClass = BaseApiResponse::class.java
                        when {
                            serializableClass.isAssignableFrom(BaseApiResponse::class.java) -> JSONObject(
                                errorBody
                            ).run {
                                // A body without a boolean "status" makes JSONObject throw a
                                // JSONException, which is not caught here.
                                val tempSuccess = getBoolean("status")
                                // This return leaves fetchMapFilters itself, not just run.
                                // Example: {"status":false,"message":"Bad","errors":["x","y"]}
                                // gives status false, message "Bad", errors ["x"] and an empty
                                // payload; with status true, errors is empty.
                                return BaseApiResponse(
                                    payload = emptyList(),
                                    message = getString("message"),
                                    status = tempSuccess,
                                    errors = if (tempSuccess) emptyList() else listOf(getJSONArray(
                                        "errors"
                                    ).get(
                                        0
                                    ) as String)
                                )
                            }
                            else -> {
                                val jsonAdapter = moshi.adapter<BaseApiResponse<List<PlaceTypeItem>>>(
                                    Types.newParameterizedType(
                                        serializableClass
                                    )
                                )
                                jsonAdapter.fromJson(errorBody)!!
                            }
                        }
                    } ?: throw e
                }
                else -> throw e
            }
        }
    }

    /**
     * Covers the cast of the hand-built 400 response to BaseApiResponse<PlacesPayload>.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchPlaces(lat: Double, lng: Double, radius: Float, type: String?, query: String?): BaseApiResponse<PlacesPayload> {
        return try {
            // The same arguments are passed to the retry after a 401.
            apiClient.fetchPlaces(lat, lng, radius, type, query)
        } catch (e: HttpException) {
            when (e.code()) {
                401 -> {
                    handleTokenRefresh()
                    apiClient.fetchPlaces(lat, lng, radius, type, query)
                }
                400 -> {
                    e.response()?.errorBody()?.string()?.let { errorBody ->
                        val serializableClass = BaseApiResponse::class.java
                        when {
                            serializableClass.isAssignableFrom(BaseApiResponse::class.java) -> JSONObject(
                                errorBody
                            ).run {
                                val tempSuccess = getBoolean("status")
                                // Type arguments are erased, so this cast does not convert
                                // anything: at runtime the payload stays an empty list whatever
                                // the declared type. Only the first entry of "errors" is kept, and
                                // only when status is false.
                                return BaseApiResponse(
                                    payload = emptyList<Any>(),
                                    message = getString("message"),
                                    status = tempSuccess,
                                    errors = if (tempSuccess) emptyList() else listOf(getJSONArray(
                                        "errors"
                                    ).get(
                                        0
                                    ) as String)
                                ) as BaseApiResponse<PlacesPayload>
                            }
                            else -> {
                                val jsonAdapter = moshi.adapter<BaseApiResponse<PlacesPayload>>(
                                    Types.newParameterizedType(
                                        serializableClass
                                    )
                                )
                                jsonAdapter.fromJson(errorBody)!!
                            }
                        }
                    } ?: throw e
                }
                else -> throw e
            }
        }
    }
}
