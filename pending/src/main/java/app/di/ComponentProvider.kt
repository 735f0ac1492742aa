package app.di

import android.app.ActivityManager
import api.ApiService
import com.fenbevik.lorrafen.data.database.AppDB
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.BitSet
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Each call to get() runs the full construction for the chosen index; nothing in this class caches
 * the result, so any single-instance rule must be kept by the caller.
 */
class ComponentProvider(
    val module: SingletonComponent,
    val providerIndex: Int
) : D5.b_2<Any> {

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
                Z2.b_2.g(context)
                // Mode 0 is Context.MODE_PRIVATE; going through applicationContext keeps the
                // preferences from holding a shorter-lived context.
                val sharedPreferences = context.applicationContext.getSharedPreferences("app_prefs", 0)
                return sharedPreferences
            }
            1 -> {
                val context = component.applicationModule.context
                Z2.b_2.g(context)
                if (Z5.n_2.X("appDB")) {
                    throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
                }
                val callbacks = ArrayList<Any>()
                val typeConverters = ArrayList<Any>()
                val autoMigrationSpecs = ArrayList<Any>()
                val migrationContainer = m.n_2(21)
                val migrationsNotRequiredFrom = LinkedHashSet<Any>()
                val openHelperFactory = B3.f_2(2)
                // Write-ahead logging (3) unless the device is low on RAM (2).
                val activityManager = context.getSystemService("activity") as? ActivityManager
                val journalMode = if (activityManager != null && !activityManager.isLowRamDevice) 3 else 2
                val config = y0.h_2(
                    context,
                    openHelperFactory,
                    migrationContainer,
                    callbacks,
                    journalMode,
                    migrationsNotRequiredFrom,
                    typeConverters,
                    autoMigrationSpecs
                )
                // The generated implementation is named after the database class with an "_Impl" suffix.
                val fullPackage = AppDB::class.java.getPackage()!!.name
                var canonicalName = AppDB::class.java.canonicalName!!
                // For a top-level class a.b.AppDB the package prefix and its dot are cut, leaving
                // "AppDB", so the class loaded below is a.b.AppDB_Impl. Dots of nested classes
                // become underscores.
                if (fullPackage.length != 0) {
                    canonicalName = canonicalName.substring(fullPackage.length + 1)
                }
                val implName = canonicalName.replace('.', '_') + "_Impl"
                val instance: Any
                try {
                    // Passing true runs the class's static initializers, and AppDB's own class
                    // loader is used so the generated class is found beside it.
                    val implClass = Class.forName(
                        if (fullPackage.length == 0) implName else "$fullPackage.$implName",
                        true,
                        AppDB::class.java.classLoader
                    )
                    instance = implClass.getDeclaredConstructor().newInstance()
                } catch (e: ClassNotFoundException) {
                    throw RuntimeException("Cannot find implementation for " + AppDB::class.java.canonicalName + ". " + implName + " does not exist")
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Cannot access the constructor " + AppDB::class.java.canonicalName)
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to create an instance of " + AppDB::class.java.canonicalName)
                }
                val db = instance as AppDB
                db.d = db.i(config)
                val requiredSpecs = db.n()
                val usedSpecs = BitSet()
                // config.k is searched from its last entry backwards, so when two configured specs
                // fit one requirement the later one is taken. A requirement with no match throws.
                for (spec in requiredSpecs) {
                    val specClass = spec as Class<*>
                    var foundIndex = -1
                    for (index in config.k.size - 1 downTo 0) {
                        if (specClass.isAssignableFrom(config.k[index]!!.javaClass)) {
                            usedSpecs.set(index)
                            foundIndex = index
                            break
                        }
                    }
                    if (foundIndex < 0) {
                        throw IllegalArgumentException("A required auto migration spec (" + specClass.canonicalName + ") is missing in the database configuration.")
                    }
                    db.h[specClass] = config.k[foundIndex]
                }
                // Every configured spec must have been claimed above; one left unclaimed is
                // rejected, so the configured list may hold no extras.
                for (index in config.k.size - 1 downTo 0) {
                    if (!usedSpecs.get(index)) {
                        throw IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.")
                    }
                }
                val autoMigrations = db.l(db.h).iterator()
                if (autoMigrations.hasNext()) {
                    d4.r_2.r(autoMigrations.next())
                    throw NullPointerException()
                }
                val wrappedHelper = AppDB.u(y0.s_2::class.java, db.m()) as y0.s_2?
                val autoClosingHelper = AppDB.u(y0.a::class.java, db.m()) as y0.a?
                db.m().setWriteAheadLoggingEnabled(config.f == 3)
                db.g = config.e
                db.b = config.g
                db.c = h.k_2()
                db.f = false
                val requiredConverters = db.o()
                val usedConverters = BitSet()
                // Same matching for type converters, per key: the last fitting entry in config.j
                // wins, a missing one throws, and the loop after this one rejects any configured
                // converter nobody needed.
                for (entry in requiredConverters.entries) {
                    val key = entry.key as Class<*>
                    for (converterClass in entry.value as List<Class<*>>) {
                        var foundIndex = -1
                        for (index in config.j.size - 1 downTo 0) {
                            if (converterClass.isAssignableFrom(config.j[index]!!.javaClass)) {
                                usedConverters.set(index)
                                foundIndex = index
                                break
                            }
                        }
                        if (foundIndex < 0) {
                            throw IllegalArgumentException("A required type converter (" + converterClass + ") for " + key.canonicalName + " is missing in the database configuration.")
                        }
                        db.l[converterClass] = config.j[foundIndex]
                    }
                }
                for (index in config.j.size - 1 downTo 0) {
                    if (!usedConverters.get(index)) {
                        throw IllegalArgumentException("Unexpected type converter " + config.j[index] + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.")
                    }
                }
                return db
            }
            2 -> {
                val retrofit = component.networkProvider.get() as R6.U_2
                // Service declarations must be non-generic interfaces.
                if (!ApiService::class.java.isInterface) {
                    throw IllegalArgumentException("API declarations must be interfaces.")
                }
                // Breadth-first walk over ApiService and every interface it extends. A generic one
                // anywhere in the hierarchy is rejected, and the message names ApiService when the
                // culprit is a parent.
                val deque = ArrayDeque<Class<*>>(1)
                deque.add(ApiService::class.java)
                while (!deque.isEmpty()) {
                    val cls = deque.removeFirst()
                    if (cls.typeParameters.isNotEmpty()) {
                        val sb = StringBuilder("Type parameters are unsupported on ")
                        sb.append(cls.name)
                        if (cls != ApiService::class.java) {
                            sb.append(" which is an interface of ")
                            sb.append(ApiService::class.java.name)
                        }
                        throw IllegalArgumentException(sb.toString())
                    }
                    deque.addAll(cls.interfaces.toList())
                }
                // With retrofit.f set, every declared method that is neither static, synthetic nor
                // excluded by platform.e goes to retrofit.b now instead of waiting for a call
                // through the proxy.
                if (retrofit.f) {
                    val platform = R6.L_2.b
                    for (method in ApiService::class.java.declaredMethods) {
                        if (!platform.e(method) && !Modifier.isStatic(method.modifiers) && !method.isSynthetic) {
                            retrofit.b(method)
                        }
                    }
                }
                // Every call on the returned object is routed to R6.T_2(retrofit).
                val proxy = Proxy.newProxyInstance(
                    ApiService::class.java.classLoader,
                    arrayOf<Class<*>>(ApiService::class.java),
                    R6.T_2(retrofit)
                )
                return ApiService::class.java.cast(proxy)
            }
            3 -> {
                val client = component.cacheProvider.get() as t6.t_2
                val converterFactories = ArrayList<Any>()
                val callAdapterFactories = ArrayList<Any>()
                val mediaType = m3.v0_2.k("application/json")
                val httpUrl = t6.m_2().let { builder ->
                    builder.k(null, "https://api.example/")
                    builder.let { it.a() }
                }
                // The last path segment is empty only when the URL ends in "/": "/v1/" passes,
                // "/v1" ends in "v1" and throws.
                if ("" != httpUrl.f.last()) {
                    throw IllegalArgumentException("baseUrl must end in /: $httpUrl")
                }
                val json = component.repositoryModule.value as q6.p_2
                converterFactories.add(p4.a(mediaType, m.n_2(json)))
                val callbackExecutor = R6.L_2.a
                val platform = R6.L_2.c
                // Call adapters are the caller's list, empty here, followed by the platform
                // defaults for callbackExecutor.
                val callAdapterFactoriesCopy = ArrayList<Any>(callAdapterFactories)
                val defaultCallAdapterFactories = platform.a(callbackExecutor)
                callAdapterFactoriesCopy.addAll(defaultCallAdapterFactories)
                val defaultConverterFactories = platform.b()
                val size = defaultConverterFactories.size
                // Capacity is exact: one built-in converter, the configured ones, then the
                // platform defaults, so with one JSON converter and n defaults it is n + 2. This
                // order is kept in the list.
                val allConverterFactories = ArrayList<Any>(converterFactories.size + 1 + size)
                allConverterFactories.add(R6.b_2(0))
                allConverterFactories.addAll(converterFactories)
                allConverterFactories.addAll(defaultConverterFactories)
                // Both lists are passed on as read-only views whose backing lists are held nowhere
                // else.
                val converterList = Collections.unmodifiableList(allConverterFactories)
                val callAdapterList = Collections.unmodifiableList(callAdapterFactoriesCopy)
                defaultCallAdapterFactories.size
                return R6.U_2(
                    client,
                    httpUrl,
                    converterList,
                    callAdapterList
                )
            }
            4 -> {
                // A new client on each call, with 45, 60 and 60 seconds set on r, s and t.
                return t6.s_2().let { builder ->
                    builder.r = u6.b_2.b(45L, TimeUnit.SECONDS)
                    builder.let { bld -> bld.s = u6.b_2.b(60L, TimeUnit.SECONDS)
                        bld.let { bld2 -> bld2.t = u6.b_2.b(60L, TimeUnit.SECONDS)
                            bld2.let { t6.t_2(it) }
                        }
                    }
                }
            }
            else -> throw AssertionError(providerIndex)
        }
    }
}
