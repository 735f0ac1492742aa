package app.di

import android.app.ActivityManager
import androidx.room.Room
import androidx.room.RoomDatabase
import api.ApiService
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.data.database.AppDB
import dagger.internal.Preconditions
import javax.inject.Provider
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Each call to get() runs the full construction for the chosen index; nothing in this class caches
 * the result, so any single-instance rule must be kept by the caller.
 */
class ComponentProvider(
    val module: SingletonComponent,
    val providerIndex: Int
) : Provider<Any> {

    /**
     * Index map: 0 shared preferences, 1 the AppDB database, 2 the ApiService proxy, 3 the service
     * object built on cacheProvider's client, 4 that client. Any other index throws
     * AssertionError.
     */
    override fun get(): Any {
        val component = module
        when (providerIndex) {
            0 -> {
                val context = component.applicationModule.context
                Preconditions.checkNotNullFromProvides(context)
                // Mode 0 is Context.MODE_PRIVATE; going through applicationContext keeps the
                // preferences from holding a shorter-lived context.
                val sharedPreferences = context.applicationContext.getSharedPreferences("app_prefs", 0)
                return sharedPreferences
            }
            1 -> {
                val context = component.applicationModule.context
                // Write-ahead logging unless the device is low on RAM.
                val activityManager = context.getSystemService("activity") as? ActivityManager
                val journalMode = if (activityManager != null && !activityManager.isLowRamDevice) RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING else RoomDatabase.JournalMode.TRUNCATE
                // Room finds the generated AppDB_Impl beside AppDB and builds it with a framework
                // open helper; no migrations, callbacks or type converters.
                return Room.databaseBuilder(context, AppDB::class.java, "appDB")
                    .setJournalMode(journalMode)
                    .build()
            }
            2 -> {
                val retrofit = component.networkProvider.get() as Retrofit
                // Every call on the returned object is routed through retrofit.
                return retrofit.create(ApiService::class.java)
            }
            3 -> {
                val client = component.cacheProvider.get() as OkHttpClient
                val context = component.applicationModule.context
                val json = component.repositoryModule.value as Json
                // The base URL must end in "/".
                return Retrofit.Builder()
                    .client(client)
                    .baseUrl(context.getString(R.string.holiday_api_base_url))
                    .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                    .build()
            }
            4 -> {
                // A new client on each call, with 45, 60 and 60 seconds of connect, read and write
                // timeout.
                return OkHttpClient.Builder()
                    .connectTimeout(45L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .build()
            }
            else -> throw AssertionError(providerIndex)
        }
    }
}
