package api

import kotlinx.serialization.json.JsonObject
import retrofit2.http.GET

/**
 * The holiday web API (Retrofit). The answer maps each holiday's date (yyyy-MM-dd) to its name; its
 * text is what TypefaceHelper.parseTimestamps reads.
 */
interface ApiService {
    @GET("api/v1/date.json")
    suspend fun getHolidays(): JsonObject
}
