// Copies Firebase Analytics (app measurement) and Crashlytics internals; moved out of DatabaseTask.call(), kinds 6 to 10 and else.
package app.bankaccount

import common.Preconditions
import app.dailydata.DailyDataDao
import app.dailydata.DailyDataEntity
import entity.MemoEntity
import app.memo.TransactionDao
import util.CursorHelper
import support.QueryHelper
import app.sync.core.ConsentRequest
import app.sync.core.ConsentSettings
import app.sync.core.ConsentType
import app.sync.core.AppMeasurement
import app.sync.core.ResponseWrapper
import app.sync.core.ServiceController
import tasks.ReviewTask
import tasks.TaskSource
import taskutil.TaskFactory
import app.data.dao.EntityInsertionAdapter
import app.database.CategoryDaoHolder
import com.fenbevik.lorrafen.data.database.AppDB
import app.fixedcost.model.FixedCostEntity
import app.fixedcost.model.FixedCostDaoHolder
import android.database.Cursor
import android.util.Log
import com.google.android.gms.internal.measurement.J1_2
import java.io.File
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import crash.CrashReporter
import crash.SessionReporter
import reports.ReportFiles
import reports.ReportPersistence
import dbquery.MutableStateFlowHolder
import review.ReviewClientHolder


/*
            6 -> {
                val controller = owner as ServiceController
                // Initialization must precede any access to the measurement store.
                controller.appMeasurement.ensureInitialized()
                return ResponseWrapper(controller.appMeasurement.fetchResult((input as ConsentRequest).appId))
            }
            7 -> {
                val controller = owner as ServiceController
                controller.appMeasurement.ensureInitialized()
                val store = controller.appMeasurement.store
                AppMeasurement.checkInitialized(store)
                return store.readAppData(input as String)
            }
            8 -> {
                val consent = input as ConsentRequest
                val appId = consent.appId
                Preconditions.checkNotEmpty(appId)
                val measurement = owner as AppMeasurement
                val settings = measurement.consentFor(appId)
                val analyticsStorage = ConsentType.ANALYTICS_STORAGE
                // Both the stored consent for appId and the request's own consent string must
                // grant ANALYTICS_STORAGE. If either denies it, the result is null.
                return if (settings.isGranted(analyticsStorage) && ConsentSettings.fromString(100, consent.consentString).isGranted(analyticsStorage)) {
                    measurement.fetchAppInstanceId(consent).get()
                } else {
                    measurement.logger().warning.log("Analytics storage consent denied. Returning null app instance id")
                    null
                }
            }
            9 -> {
                // false deletes all cached crash reports, and true sends them.
                val checkAnyway = input as Boolean
                val awaiter = owner as ReviewClientHolder
                if (!checkAnyway) {
                    // Level 2 is VERBOSE and level 3 is DEBUG in android.util.Log.
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
                    }

                    val crashReporter = awaiter.controller as CrashReporter
                    val filter = CrashReporter.CRASH_FILE_FILTER
                    for (file in ReportFiles.toList((crashReporter.fileStore.rootDir as File).listFiles(filter)) as List<File>) {
                        file.delete()
                    }

                    val reporter = awaiter.controller as CrashReporter
                    val reportFiles = (reporter.reportManager.persistence as ReportPersistence).reportFiles
                    ReportPersistence.deleteFiles(ReportFiles.toList((reportFiles.reportsDir as File).listFiles()))
                    ReportPersistence.deleteFiles(ReportFiles.toList((reportFiles.priorityReportsDir as File).listFiles()))
                    ReportPersistence.deleteFiles(ReportFiles.toList((reportFiles.nativeReportsDir as File).listFiles()))
                    // Resolved only after the crash files and all three report directories have
                    // been cleared.
                    reporter.unsentReportsHandled.trySetResult(null)
                    return TaskFactory.forResult(null)
                } else {
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
                    }

                    val arbiter = (awaiter.controller as CrashReporter).dataCollectionArbiter
                    if (!checkAnyway) {
                        throw IllegalStateException("An invalid data collection token was used.")
                    }
                    (arbiter.dataCollectionTask as TaskSource).trySetResult(null)
                    val executor = (awaiter.controller as CrashReporter).backgroundWorker.executor as Executor
                    // The send continues on the background worker's executor once awaiter.task
                    // succeeds.
                    return (awaiter.task as ReviewTask).continueOnSuccess(executor, J1_2(this, executor, 20, false))
                }
            }
            10 -> {
                CrashReporter.processSession(owner as CrashReporter, input as String, false)
                return null
            }
            else -> return SessionReporter.process(owner as SessionReporter, input as DailyDataDao)
*/
