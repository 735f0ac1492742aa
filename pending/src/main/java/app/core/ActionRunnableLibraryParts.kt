// Copies library internals that ActionRunnable (app/core) held as extra kinds, moved out unchanged:
// ActivityCompat.recreate (0), ProcessLifecycleOwner dispatch (11), view/insets and EmojiCompat font
// loading (12-14), Material time picker, carousel and side sheet (15, 20, 27), RevenueCat internals
// (16-18), Fragment view-state restore (21), an idle list walk (22) and GMS measurement (25).
// No app code constructs these kinds.
package app.core

/*
import android.app.Activity
import android.os.Build
import android.os.Trace
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.O_2
import app.behavior.SideSheetHideRunnable
import app.emoji.FontRequestWorker
import app.fileio.EntryPoints
import app.fragment.Fragment
import app.fragment.ItemListHolder
import app.measurement.MeasurementTask
import app.measurement.client.MeasurementClient
import app.metadata.EmojiMetadataRepo
import app.sync.PurchaseSync
import app.tasks.LifecycleCallbackTask
import app.systemui.PendingActionHolder
import app.systemui.WindowInsetsHelper
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.timepicker.e_2
import com.revenuecat.purchases.amazon.AmazonBilling
import com.revenuecat.purchases.common.offerings.OfferingsManager

            0 -> {
                val activity = target as Activity
                if (activity.isFinishing) return
                val sdkInt = Build.VERSION.SDK_INT
                // From API 28 on, a plain recreate is used directly.
                if (sdkInt < 28) {
                    // Below API 28 the reflective path is tried. On 26 and 27 it needs the
                    // reflected relaunch method as well. Other levels need only one of the two
                    // recreate methods.
                    val needsExtra = sdkInt == 26 || sdkInt == 27
                    val relaunch = ActivityRecreateHelper.relaunchMethod
                    var handled = false
                    if ((!needsExtra || relaunch != null) &&
                        (ActivityRecreateHelper.recreateMethod != null ||
                            ActivityRecreateHelper.recreateMethodLegacy != null)
                    ) {
                        try {
                            run attempt@{
                                // A null token or record ends the attempt early, so handled stays
                                // false and the plain recreate below runs.
                                val token =
                                    ActivityRecreateHelper.tokenField.get(activity) ?: return@attempt
                                val activityRecord =
                                    ActivityRecreateHelper.recordField.get(activity) ?: return@attempt

                                val app = activity.application
                                val callbacks = RecreateCallbacks(activity)
                                // Registered before the relaunch, so these callbacks see the
                                // lifecycle transitions it causes.
                                app.registerActivityLifecycleCallbacks(callbacks)

                                val handler = ActivityRecreateHelper.mainHandler
                                // Posted to the main handler, so the task runs after this runnable
                                // returns, not before the relaunch.
                                handler.post(LifecycleCallbackTask(callbacks, 4, token))

                                try {
                                    if (sdkInt == 26 || sdkInt == 27) {
                                        // The ten arguments must match the reflected method's
                                        // parameter order. Only token and record carry values.
                                        relaunch?.invoke(
                                            activityRecord,
                                            token,
                                            null,
                                            null,
                                            0,
                                            false,
                                            null,
                                            null,
                                            false,
                                            false
                                        )
                                    } else {
                                        activity.recreate()
                                    }
                                } finally {
                                    // Posted in finally, so this task is queued even when the
                                    // relaunch throws.
                                    handler.post(LifecycleCallbackTask(app, 5, callbacks))
                                }
                                // Set only when the relaunch returns normally. A throw is
                                // swallowed below and the plain recreate runs.
                                handled = true
                            }
                        } catch (ignored: Throwable) {
                        }
                    }
                    // Missing fields or any failure fall back to a plain recreate.
                    if (!handled) {
                        activity.recreate()
                    }
                } else {
                    activity.recreate()
                }
            }

            11 -> {
                val owner = target as O_2
                val registry = owner.x
                // Pause is dispatched when t is 0, which also sets u. Stop needs both q at 0 and u
                // set.
                if (owner.t == 0) {
                    owner.u = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.q == 0 && owner.u) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.v = true
                }
            }

            12 -> {
                val holder = target as PendingActionHolder
                val pendingAction = holder.action
                if (pendingAction != null) {
                    pendingAction.run()
                    // Cleared after running, so one post runs the action at most once. If run
                    // throws, the action stays set.
                    holder.action = null
                }
            }

            13 -> WindowInsetsHelper.dispatchInsets(target as WindowInsetsHelper)
            14 -> {
                val worker = target as FontRequestWorker
                // The callback is read under the lock. When it is already null, no font fetch
                // happens at all.
                val callback = synchronized(worker.lock) {
                    worker.callback
                }
                if (callback == null) {
                    return
                }

                try {
                    val fontInfo = worker.fetchFontInfo()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(worker.lock) {
                        }
                    }
                    // Any non-zero result code is thrown here, caught below and reported through
                    // onError.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }

                    val metadata = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val fonts = arrayOf(fontInfo)
                        val typeface = TypefaceHelper.impl.createFromFonts(worker.context, fonts, 0)
                        val buffer = EntryPoints.openFileBuffer(worker.context, fontInfo.path)
                        // Both the file buffer and the typeface are required. Otherwise the throw
                        // below reaches onError.
                        if (buffer != null && typeface != null) {
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create")
                                EmojiMetadataRepo(typeface, EntryPoints.createMetadataRepo(buffer))
                            } finally {
                                Trace.endSection()
                            }
                        } else {
                            throw RuntimeException("Unable to open file.")
                        }
                    } finally {
                        Trace.endSection()
                    }

                    // The callback is read again under the lock, so a callback cleared during the
                    // fetch gets no result.
                    synchronized(worker.lock) {
                        worker.callback?.onStateChanged(metadata)
                    }
                    worker.finish()
                } catch (throwable: Throwable) {
                    synchronized(worker.lock) {
                        worker.callback?.onError(throwable)
                    }
                    worker.finish()
                }
            }

            15 -> (target as e_2).m()
            16 -> AmazonBilling.b(target as Function1<*, *>)

            17 -> AmazonBilling.a(target as AmazonBilling)
            18 -> OfferingsManager.a(target as Function0<*>)

            20 -> (target as CarouselLayoutManager).m0()
            21 -> {
                val fragment = target as Fragment
                // The saved state is applied, then dropped, so a later run restores nothing.
                fragment.viewLifecycleOwner.savedStateController.restore(fragment.savedViewState)
                fragment.savedViewState = null
            }

            22 -> {
                // Walks the list without acting on the entries.
                for (item in (target as ItemListHolder).items) {
                }
            }

            25 -> {
                val sync = target as PurchaseSync
                val task = MeasurementTask(16, sync)
                (sync.client as MeasurementClient).enqueue(task)
            }

            27 -> {
                val sheet = target as SideSheetHideRunnable
                sheet.pending = false
                val behavior = sheet.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.i
                // When the drag helper still has settling left, settling continues. Otherwise r is
                // called only when h is 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    sheet.settle(sheet.targetState)
                } else if (behavior.h == 2) {
                    behavior.r(sheet.targetState)
                }
            }

*/
