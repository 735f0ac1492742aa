package app.database

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.os.Bundle
import androidx.lifecycle.T_2
import androidx.lifecycle.Y_2
import androidx.lifecycle.i0_2
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import builders.DescriptorBuilders
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenbevik.lorrafen.ui.input.category.ListCategoryFragment
import com.fenbevik.lorrafen.ui.main.MainActivity
import com.fenbevik.lorrafen.ui.setting.WebViewFragment
import com.fenbevik.lorrafen.ui.setting.fixedcost.FixedCostListFragment
import com.fenbevik.lorrafen.ui.setting.general.initialbalance.InitialBalanceFragment
import com.fenbevik.lorrafen.ui.setting.passcode.PasscodeFragment
import com.fenbevik.lorrafen.ui.setting.planchange.PlanDetailsFragment
import com.fenbevik.lorrafen.ui.setting.reminder.ReminderFragment
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom
import common.ContextActions
import common.SharedLambda
import connection.ServerConnection
import datastore.DataStoreHolder
import app.coroutines.FileDataStore
import descriptors.ContextualDescriptor
import descriptors.Descriptor
import descriptors.DescriptorImpl
import descriptors.OpenKind
import extras.EmptyExtras
import fragments.DialogHost
import fragments.FragmentRegistry
import app.graph.GraphFragment
import hashing.DescriptorHashing
import java.io.File
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlinx.coroutines.launch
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
import app.util.AppUtils.Companion.sendThrottledMessage

/**
 * One Function0 that picks its work by kind and casts payload to the type that kind expects, so a
 * mismatched kind and payload throws ClassCastException only when invoked. Kinds outside 0..23
 * fall to else and need a ValueSource.
 */
class ActionLambda(val kind: Int, val payload: Any?) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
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
        3 -> {
            val fragment = payload as GraphFragment
            val model = fragment.viewModel
            // The page index is read before the coroutine starts, so it selects the page that was
            // current at invocation.
            val currentItem = fragment.binding.viewPager.currentItem
            model.viewModelScope.launch { model.selectPage(currentItem) }
            Unit
        }
        4 -> {
            val fragment = payload as ListCategoryFragment
            // The right-action label doubles as the mode flag. One label switches to mode 101 and
            // disables the touch callback. Otherwise it switches to mode 100, saves the shown
            // order and re-enables touch.
            if (fragment.binding.tbListCategory.textRightAction == fragment.getString(2131886279)) {
                val toolbar = fragment.binding.tbListCategory
                toolbar.textRightAction = fragment.getString(2131886271)
                fragment.touchCallback?.dragMode = 101
                val adapter = fragment.categoriesAdapter
                // Drag positions are reset to -1 so no half-finished move carries into the new
                // mode.
                adapter.toPosition = -1
                adapter.fromPosition = -1
                adapter.revealMode = 101
                adapter.notifyDataSetChanged()
                fragment.touchCallback?.swipeEnabled = false
            } else {
                val toolbar = fragment.binding.tbListCategory
                toolbar.textRightAction = fragment.getString(2131886279)
                fragment.touchCallback?.dragMode = 100
                val model = fragment.viewModel
                val list = fragment.categoriesAdapter.items
                model.viewModelScope.launch { model.updateCategoryOrder(list) }
                val adapter = fragment.categoriesAdapter
                adapter.toPosition = -1
                adapter.fromPosition = -1
                adapter.revealMode = 100
                adapter.notifyDataSetChanged()
                fragment.touchCallback?.swipeEnabled = true
            }
            Unit
        }
        5 -> {
            ContextActions.open(payload as MainActivity, false)
            Unit
        }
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
        9 -> {
            payload as WebViewFragment
            // While container is null this does nothing.
            if (payload.container != null) payload.updateNavigationButtons()
            Unit
        }
        10 -> {
            val fragment = payload as FixedCostListFragment
            NavHostFragment.findNavController(fragment).sendThrottledMessage(2131296330)
            fragment.viewModel.refresh()
            Unit
        }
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
        12 -> {
            (payload as InitialBalanceFragment).dismissInternal(false, false)
            Unit
        }
        13 -> (payload as DescriptorImpl).let { DescriptorHashing.hashCodeOf(it, it.typeParameters) }
        14 -> (payload as NavigationController).let { GraphInflater(it.context, it.navigatorRegistry) }
        15 -> with(payload as PasscodeFragment) {
            setPasscodeSwitch(false)
            viewModel.setPasscodeEnabled(false)
            dismissInternal(false, false)
            Unit
        }
        16 -> with(payload as PlanDetailsFragment) {
            preferenceStore().putBoolean("completed_purchase_of_standard_plan", false)
            dismissInternal(false, false)
            Unit
        }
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
        18 -> with(payload as ReminderFragment) {
            dismissInternal(false, false)
            val value = viewModel
            value.viewModelScope.launch { value.setReminderEnabled(false) }
            Unit
        }
        // The provider's source must be a Context.
        19 -> FirebaseAnalytics.getInstance((payload as ObjectProvider).source as Context)
        20 -> {
            val toolbar = payload as ToolbarCustom
            // The fragment found for the toolbar must be a DialogHost. If no fragment is set on
            // the view, this throws.
            val fragment = FragmentRegistry.findFragment(toolbar)
                ?: throw IllegalStateException("View $toolbar does not have a Fragment set")
            (fragment as DialogHost).dismiss()
            Unit
        }
        21 -> payload as List<*>
        22 -> {
            ContextActions.open(payload as Context, true)
            Unit
        }
        23 -> {
            // Throws NullPointerException if there is no handshake, and ClassCastException if any
            // peer certificate is not X.509.
            val handshake = (payload as ServerConnection).handshake!!
            (handshake.peerCertificates() as Iterable<Certificate>).map { it as X509Certificate }
        }
        else -> (payload as ValueSource).compute()
    }
}
