// Copies library internals MultiTaskRunnable held as extra kinds, moved out unchanged: ResourcesCompat
// font callback (0), lifecycle dispatch queue and back-dispatcher observer (5, 6), Material date
// picker (7, 22), RevenueCat internals (8, 9), Firebase component/executor plumbing (10-14, else),
// datatransport job and forced sender (17, 18), a toast helper (19) and a delayed context task (21).
// No app code constructs these kinds.
package app.dispatch

/*
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.g_2
import androidx.lifecycle.p_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.datepicker.C_2
import com.google.android.material.datepicker.q_2
import com.google.android.material.datepicker.y_2
import com.revenuecat.purchases.`PurchasesOrchestrator$Companion$canMakePayments$2$1`
import com.revenuecat.purchases.common.diagnostics.DiagnosticsEntry
import com.revenuecat.purchases.common.diagnostics.DiagnosticsTracker
import com.revenuecat.purchases.interfaces.Callback
import java.util.Date
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import app.billing.BillingConnection
import app.compat.HandlerCompatApi
import app.concurrent.PriorityThreadFactory
import app.concurrent.ResultFuture
import app.core.BackDispatcher
import app.core.ThemedFragmentHolder
import app.crashreport.ReportSender
import app.executor.ContextTaskRunnable
import app.executor.SequentialExecutor
import app.logging.LogTags
import app.priority.DeliveryPriority
import app.sync.core.AdapterHolder
import app.sync.core.TaskHolder
import app.tasks.FutureWrapper
import app.transport.DefaultTransport
import app.transport.TransportRuntimeAccess
import app.core.BaseActivity
import app.util.MutableStateFlowHolder
import kotlin.jvm.functions.Function0
    /**
     * The null check and the add run inside one lock on holder, so no other block synchronized on
     * holder can run between them.
     */
    private fun addToPendingSet() {
        val holder = target as TaskHolder
        val provider = argument as MutableStateFlowHolder
        synchronized(holder) {
            // Before the values are resolved the provider itself is kept, afterwards its value.
            val values = holder.values
            if (values == null) {
                holder.pendingProviders.add(provider)
            } else {
                values.add(provider.get())
            }
        }
    }

            0 -> {
                (target as TypefaceCallback).onTypefaceRetrieved(argument as Typeface)
            }
            5 -> {
                val dispatchQueue = target as g_2
                // A refused offer throws instead of silently dropping the runnable, and a() is
                // called only after the runnable is enqueued.
                if (!dispatchQueue.d.offer(argument as Runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                } else {
                    dispatchQueue.a()
                }
            }
            6 -> {
                val activity = target as ThemedFragmentHolder
                val dispatcher = argument as BackDispatcher
                // target must be a BaseActivity, not only a ThemedFragmentHolder, or this cast
                // throws.
                val baseActivity = activity as BaseActivity
                val observer = p_2(dispatcher, 1, baseActivity)
                baseActivity.lifecycleRegistry.addObserver(observer)
            }
            7 -> {
                val formatWatcher = target as y_2
                val textInputLayout = formatWatcher.q
                val context = textInputLayout.context
                val titleText = context.getString(2131886441)
                // Spaces become non-breaking spaces, so the format and the example are not wrapped
                // in the middle of the error text.
                val format = String.format(
                    context.getString(2131886443),
                    (argument as String).replace(' ', '\u00a0')
                )
                val exampleTemplate = context.getString(2131886442)
                val value = formatWatcher.u.format(
                    Date(
                        C_2.f().timeInMillis
                    )
                )
                // The error has three lines: the title, the expected format, and an example date
                // formatted with the same formatter u.
                textInputLayout.error = titleText + "\n" + format + "\n" + String.format(
                    exampleTemplate,
                    value.replace(' ', '\u00a0')
                )
                formatWatcher.B.error
                formatWatcher.A.a()
            }
            8 -> {
                `PurchasesOrchestrator$Companion$canMakePayments$2$1`.a(
                    target as BillingConnection,
                    argument as Callback<Boolean>
                )
            }
            9 -> {
                DiagnosticsTracker.a(
                    target as DiagnosticsTracker,
                    argument as DiagnosticsEntry
                )
            }
            10 -> {
                val adapterHolder = target as AdapterHolder
                val value = argument as MutableStateFlowHolder
                // delegate starts as EMPTY; any other value means a value was already provided, so
                // a second call throws.
                if (adapterHolder.delegate !== AdapterHolder.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The pending handler is taken and cleared, and the delegate set, under one lock.
                // handle then runs after the lock is released.
                val handler = synchronized(adapterHolder) {
                    val pending = adapterHolder.pendingHandler
                    adapterHolder.pendingHandler = null
                    adapterHolder.delegate = value
                    pending
                }
                handler.handle(value)
            }
            11 -> {
                addToPendingSet()
            }
            12 -> {
                val threadFactory = target as PriorityThreadFactory
                // Priority and thread policy are set on the running thread before the task runs; a
                // null policy leaves the current policy in place.
                Process.setThreadPriority(threadFactory.priority)
                val threadPolicy = threadFactory.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                (argument as Runnable).run()
            }
            13 -> {
                val callable = target as Callable<*>
                val wrapper = argument as FutureWrapper
                // Any Exception from call completes the future exceptionally, so waiters are not
                // left pending; Errors are not caught here.
                try {
                    val result = callable.call()
                    (wrapper.future as ResultFuture).set(result)
                } catch (e: Exception) {
                    (wrapper.future as ResultFuture).setException(e)
                }
            }
            14 -> {
                val task = argument as Runnable
                val executor = target as SequentialExecutor
                // scheduleNext runs in finally, so a throwing task still lets the next task start;
                // the exception still propagates.
                try {
                    task.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            17 -> {
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters?, false)
            }
            18 -> {
                val reportSender = target as ReportSender
                try {
                    val transport = reportSender.transport
                    val priority = DeliveryPriority.HIGHEST
                    // Only a DefaultTransport is uploaded at HIGHEST priority; any other transport
                    // is logged at WARN and skipped.
                    if (transport is DefaultTransport) {
                        val transportContext = transport.transportContext.withPriority(priority)
                        TransportRuntimeAccess.getInstance().uploader.logAndUpdateState(transportContext, 1)
                    } else {
                        val tag = LogTags.tag("ForcedSender")
                        if (Log.isLoggable(tag, Log.WARN)) {
                            Log.w(tag, "Expected instance of `TransportImpl`, got `$transport`.")
                        }
                    }
                } catch (e: Exception) {
                    // ignored
                }
                (argument as CountDownLatch).countDown()
            }
            19 -> {
                val toast = target as Toast
                val function0 = argument as Function0<*>
                // The toast is cancelled before the callback runs.
                toast.cancel()
                function0.invoke()
            }
            21 -> {
                // From API 28 an async handler on the main looper is used; older versions get a
                // plain main-looper handler.
                val handler =
                    if (Build.VERSION.SDK_INT >= 28) {
                        HandlerCompatApi.createAsync(Looper.getMainLooper())
                    } else {
                        Handler(Looper.getMainLooper())
                    }
                // nextInt(1000) yields 0..999, so the task runs 5000 to 5999 ms later.
                val jitter = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(
                    ContextTaskRunnable(argument as Context, 1),
                    (jitter + 5000).toLong()
                )
            }
            22 -> {
                val datePickerDialogFragment = argument as q_2

                val activity = target as BaseActivity?
                if (activity != null) {
                    // Nothing is shown when target or its fragment manager is null; the dialog is
                    // added with an empty tag.
                    val manager = activity.fragmentManager()
                    if (manager != null) {
                        datePickerDialogFragment.show(manager, "")
                    }
                }
            }
            else -> {
                // Like branch 14, but with target and argument swapped.
                val task = target as Runnable
                val executor = argument as SequentialExecutor
                try {
                    task.run()
                } finally {
                    executor.scheduleNext()
                }
            }
*/
