// Copies library internals ActionLambda (app/database) held as extra kinds, moved out unchanged:
// the framework SQLite open helper (0), DataStore file checks and storage (2, 6), lifecycle and
// kotlinx.serialization internals (8, 11, 13), Navigation's NavHostFragment set-up and graph
// inflater (14, 17), the Firebase Analytics provider (19), OkHttp's handshake certificates (23)
// and identity/iterator/provider kinds (1, 7, 21, else). No app code constructs these kinds.
package app.database

/*
import android.database.sqlite.SQLiteOpenHelper
import android.os.Bundle
import androidx.lifecycle.T_2
import androidx.lifecycle.Y_2
import androidx.lifecycle.i0_2
import builders.DescriptorBuilders
import com.google.firebase.analytics.FirebaseAnalytics
import common.SharedLambda
import connection.ServerConnection
import datastore.DataStoreHolder
import app.coroutines.FileDataStore
import descriptors.ContextualDescriptor
import descriptors.Descriptor
import descriptors.DescriptorImpl
import descriptors.OpenKind
import extras.EmptyExtras
import hashing.DescriptorHashing
import java.io.File
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import navigation.BackStackEntryState
import navigation.GraphInflater
import navigation.NavigationController
import navigation.NavigationStateViewModel
import navigators.DialogScreenNavigator
import navigators.FragmentScreenNavigator
import polymorphic.PolymorphicTypeSerializer
import provider.ObjectProvider
import reflection.ClassNames
import source.ValueSource
import storage.StorageAdapter
        // The write-ahead-logging flag is read once, when the helper is built; later changes must
        // go through OpenHelperDelegate.setWriteAheadLoggingEnabled.
        0 -> with(payload as OpenHelperDelegate) {
            val refHolder = DatabaseRefHolder()
            refHolder.database = null
            val helper: SQLiteOpenHelper = DatabaseHelper(context, databaseName, refHolder, callback)
            helper.setWriteAheadLoggingEnabled(writeAheadLogging)
            helper
        }
        1 -> (payload as Array<*>).iterator()
        2 -> StorageAdapter(payload as DataStoreHolder)
        6 -> {
            // The path is registered under the lock, so two stores on the same absolute path fail
            // with IllegalStateException. absolutePath does not resolve symlinks or "..", so
            // differently written paths to one file are not matched.
            val file = (payload as FileDataStore).produceFile.invoke() as File
            val absolutePath = file.absolutePath
            // Only one active store is allowed per file
            synchronized(FileDataStore.activeFilesLock) {
                val activeFiles = FileDataStore.activeFiles
                check(!activeFiles.contains(absolutePath)) {
                    "There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                }
                activeFiles.add(absolutePath)
            }
            file
        }
        7 -> payload
        8 -> Y_2.h(payload as i0_2)
        11 -> {
            val serializer = payload as PolymorphicTypeSerializer
            // An open descriptor with no element descriptors. SharedLambda(10, serializer)
            // supplies the builder body, and the wrapper attaches baseClass.
            val descriptor = DescriptorBuilders.build(
                "kotlinx.serialization.Polymorphic",
                OpenKind.INSTANCE,
                emptyArray<Descriptor>(),
                SharedLambda(10, serializer)
            )
            ContextualDescriptor(descriptor, serializer.baseClass)
        }
        13 -> (payload as DescriptorImpl).let { DescriptorHashing.hashCodeOf(it, it.typeParameters) }
        14 -> (payload as NavigationController).let { GraphInflater(it.context, it.navigatorRegistry) }
        17 -> with(payload as NavHostFragment) {
            // Throws IllegalStateException if the fragment is not attached yet.
            val hostContext = this.context
                ?: error("NavController cannot be created before the fragment is attached")
            val navController = NavigationController(hostContext)
            // The observer moves from any previous owner, so it is never registered on two
            // lifecycles at once.
            if (this != navController.lifecycleOwner) {
                val oldOwner = navController.lifecycleOwner
                val observer = navController.lifecycleObserver
                if (oldOwner != null) {
                    oldOwner.lifecycle?.removeObserver(observer)
                }
                navController.lifecycleOwner = this
                lifecycle.addObserver(observer)
            }
            val store = this.viewModelStore
            val stateViewModel = navController.stateViewModel
            val factory = NavigationStateViewModel.FACTORY
            val extras = EmptyExtras.INSTANCE
            val provider = ObjectProvider(store, factory, extras)
            val modelClass = NavigationStateViewModel::class
            val canonicalName = ClassNames.canonicalName(modelClass)
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key matches ViewModelProvider's default key, so this is the same instance a
            // default lookup on this store returns. It is replaced only when it differs.
            if (stateViewModel != provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName") as NavigationStateViewModel) {
                // Swapping is allowed only while the back queue is empty, so this must run before
                // setGraph.
                check(navController.backQueue.isEmpty()) { "ViewModelStore should be set before setGraph call" }
                val newProvider = ObjectProvider(store, factory, extras)
                val newModelClass = NavigationStateViewModel::class
                val newCanonicalName = ClassNames.canonicalName(newModelClass)
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                navController.stateViewModel = newProvider.get(newModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$newCanonicalName") as NavigationStateViewModel
            }

            val registry = navController.navigatorRegistry
            registry.addNavigator(DialogScreenNavigator(requireContext(), childFragmentManager))
            // A fragment without an id (0 or View.NO_ID) uses a fixed container id instead.
            val containerId = if (id == 0 || id == -1) 2131296868 else id
            registry.addNavigator(FragmentScreenNavigator(requireContext(), childFragmentManager, containerId))

            // Restore the controller state saved by a previous instance
            val navState = savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
            if (navState != null) {
                // The class loader is set before any parcelable is read, so the app's own classes
                // in the bundle can be unmarshalled.
                navState.classLoader = hostContext.classLoader
                navController.navigatorStateBundle = navState.getBundle("android-support-nav:controller:navigatorState")
                navController.backStackParcels = navState.getParcelableArray("android-support-nav:controller:backStack")
                val backStackStates = navController.backStackStates
                backStackStates.clear()
                val destIds = navState.getIntArray("android-support-nav:controller:backStackDestIds")
                val ids = navState.getStringArrayList("android-support-nav:controller:backStackIds")
                if (destIds != null && ids != null) {
                    // destIds and ids are paired by position, destIds[i] with ids[i]. Nothing is
                    // restored unless both are present.
                    var index = 0
                    for (destId in destIds) {
                        navController.backStackMap[destId] = ids[index]
                        index++
                    }
                }
                val stateIds = navState.getStringArrayList("android-support-nav:controller:backStackStates")
                if (stateIds != null) {
                    for (stateId in stateIds) {
                        // Each state id has its own array under a suffixed key. Ids without an
                        // array are skipped, and addLast keeps the saved order.
                        val parcelables = navState.getParcelableArray("android-support-nav:controller:backStackStates:$stateId")
                        if (parcelables != null) {
                            val states = ArrayDeque<BackStackEntryState>(parcelables.size)
                            for (parcelable in parcelables) {
                                states.addLast(parcelable as BackStackEntryState)
                            }
                            backStackStates[stateId] = states
                        }
                    }
                }
                navController.deepLinkHandled = navState.getBoolean("android-support-nav:controller:deepLinkHandled")
            }
            // Providers are registered after the consume calls, so the next save writes to the
            // same keys read here.
            savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState", T_2(4, navController))
            val graphState = savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
            if (graphState != null) {
                graphId = graphState.getInt("android-support-nav:fragment:graphId")
            }
            savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId", T_2(5, this))
            val currentGraphId = graphId
            val inflater = navController.inflaterLazy
            // A restored graphId wins and is set without start args. Otherwise the arguments'
            // graph and start args are used. If both ids are 0, no graph is set.
            if (currentGraphId != 0) {
                navController.setGraph((inflater.value as GraphInflater).inflate(currentGraphId), null)
            } else {
                val args = arguments
                val argsGraphId = args?.getInt("android-support-nav:fragment:graphId") ?: 0
                val startArgs: Bundle? = args?.getBundle("android-support-nav:fragment:startDestinationArgs")
                if (argsGraphId != 0) {
                    navController.setGraph((inflater.value as GraphInflater).inflate(argsGraphId), startArgs)
                }
            }
            navController
        }
        // The provider's source must be a Context.
        19 -> FirebaseAnalytics.getInstance((payload as ObjectProvider).source as Context)
        21 -> payload as List<*>
        23 -> {
            // Throws NullPointerException if there is no handshake, and ClassCastException if any
            // peer certificate is not X.509.
            val handshake = (payload as ServerConnection).handshake!!
            (handshake.peerCertificates() as Iterable<Certificate>).map { it as X509Certificate }
        }
        else -> (payload as ValueSource).compute()
*/
