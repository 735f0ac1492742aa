// Copies Firebase internals (component registrars, platform-info and crash-report readers, executors); no app code uses it.
package app.diagnostics;

import app.appinfo.AppInfoReader;
import app.billing.BillingOutcome;
import app.billing.PurchasesListener;
import app.components.ComponentCreator;
import app.components.LazyValue;
import app.events.EventConsumer;
import app.events.EventData;
import app.events.EventDispatcher;
import app.executors.MainExecutor;
import app.fixedcost.model.CategoryDao;
import app.inject.ProviderHandler;
import app.inject.ValueProvider;
import app.json.JsonObjectReader;
import J3.ObjectHolder;
import app.platform.VersionEntry;
import app.platform.VersionPublisher;
import app.report.BuildIdEntry;
import app.report.ReportFile;
import app.tasks.TaskErrorListener;
import app.tasks.TaskHandle;
import app.tasks.TaskListener;
import app.text.TimeTextFormatter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.revenuecat.purchases.PurchasesOrchestrator;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Bundles several unrelated callbacks behind one type. Each method switches on variant, so a given
 * instance reaches a named case only in methods that list its number and falls into the default
 * branch elsewhere.
 */
public final class ComponentAdapter implements ComponentCreator, EventDispatcher, PurchasesListener, ProviderHandler,
        TaskListener, TaskErrorListener, AppInfoReader, JsonObjectReader {
    /**
     * Read independently by every method, so one number can pick a named case in one method and
     * the default in another: 28 parses build-id JSON in readFromJson but makes dispatchEvent call
     * reset.
     */
    public final int variant;

    public ComponentAdapter(int variant) {
        this.variant = variant;
    }

    private final void handleTask(ValueProvider result) {
    }

    @Override
    public void dispatchEvent(EventConsumer consumer, EventData event, boolean z) {
        // Variants 1 to 4 call handle, accept, process and clear; every other value, 0 included,
        // calls reset. Only the first three pass the event on, and the boolean argument is not
        // read.
        switch (this.variant) {
            case 1:
                consumer.handle(event);
                return;
            case 2:
                consumer.accept(event);
                return;
            case 3:
                consumer.process(event);
                return;
            case 4:
                consumer.clear();
                return;
            default:
                consumer.reset();
                return;
        }
    }

    /**
     * Swallows the exception; nothing is logged or rethrown.
     */
    @Override
    public void onError(Exception e) {
    }

    @Override
    public Object readFromJson(JsonReader reader) throws IOException {
        // Shared slot: it holds arch in the build-id branch and filename in the report-file
        // branch, and each branch checks it under its own name.
        String value = null;
        // Variant 28 reads an object with libraryName, arch and buildId; every other variant reads
        // one with filename and base64 contents. Both expect an object as the next token and
        // consume it through endObject.
        switch (this.variant) {
            case 28: {
                reader.beginObject();
                String libraryName = null;
                String buildId = null;
                // Keys may come in any order; unknown keys are skipped with skipValue, and a
                // repeated key overwrites its earlier value.
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    switch (name) {
                        case "libraryName":
                            libraryName = reader.nextString();
                            if (libraryName == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            continue;
                        case "arch":
                            value = reader.nextString();
                            if (value == null) {
                                throw new NullPointerException("Null arch");
                            }
                            continue;
                        case "buildId":
                            buildId = reader.nextString();
                            if (buildId == null) {
                                throw new NullPointerException("Null buildId");
                            }
                            continue;
                        default:
                            reader.skipValue();
                            continue;
                    }
                }
                reader.endObject();
                // All three fields are required. Missing names are appended in the fixed order
                // arch, libraryName, buildId, each with a leading space, so an object holding only
                // libraryName gives the suffix " arch buildId".
                if (value != null && libraryName != null && buildId != null) {
                    // The constructor takes arch first, then libraryName and buildId, which
                    // differs from the order the keys appear in the switch.
                    return new BuildIdEntry(value, libraryName, buildId);
                }
                StringBuilder builder = new StringBuilder();
                if (value == null) {
                    builder.append(" arch");
                }
                if (libraryName == null) {
                    builder.append(" libraryName");
                }
                if (buildId == null) {
                    builder.append(" buildId");
                }
                throw new IllegalStateException(TimeTextFormatter.concat("Missing required properties:", builder));
            }
            default: {
                reader.beginObject();
                byte[] contents = null;
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if (!name.equals("filename")) {
                        if (!name.equals("contents")) {
                            reader.skipValue();
                            continue;
                        }
                        // Flag 2 is Base64.NO_WRAP. Malformed base64 makes decode throw
                        // IllegalArgumentException, which escapes this method.
                        contents = Base64.decode(reader.nextString(), 2);
                        if (contents == null) {
                            throw new NullPointerException("Null contents");
                        }
                        continue;
                    }
                    value = reader.nextString();
                    if (value == null) {
                        throw new NullPointerException("Null filename");
                    }
                }
                reader.endObject();
                // Both fields are required; with neither present the suffix is " filename
                // contents".
                if (value != null && contents != null) {
                    return new ReportFile(value, contents);
                }
                StringBuilder builder = new StringBuilder();
                if (value == null) {
                    builder.append(" filename");
                }
                if (contents == null) {
                    builder.append(" contents");
                }
                throw new IllegalStateException(TimeTextFormatter.concat("Missing required properties:", builder));
            }
        }
    }

    @Override
    public void onResult(ValueProvider task) {
        // Variant 19 ignores the result. Any other variant hands task.get() to fail, and the throw
        // null after it raises a NullPointerException if fail ever returns, so this path never
        // finishes normally.
        switch (this.variant) {
            case 19:
                return;
            default:
                TimeTextFormatter.fail(task.get());
                throw null;
        }
    }

    public String getAppInfoValue(Context context) {
        // 14 gives targetSdkVersion, 15 minSdkVersion, 16 a device-type word, and any other
        // variant the installer package. Each yields an empty string when its value is
        // unavailable.
        switch (this.variant) {
            case 14: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            }
            case 15: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // ApplicationInfo.minSdkVersion exists only from API 24, so older devices get an
                // empty string.
                return applicationInfo != null && Build.VERSION.SDK_INT >= 24
                        ? String.valueOf(applicationInfo.minSdkVersion) : "";
            }
            case 16: {
                int sdkInt = Build.VERSION.SDK_INT;
                // Checks run in a fixed order and the first match wins, so a device reporting both
                // television and watch features gives "tv". The embedded feature is queried only
                // from API 26, and a device matching none of the four features gives "".
                return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv"
                        : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch"
                        : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto"
                        : sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")
                        ? "embedded" : "";
            }
            default: {
                String installerPackageName = context.getPackageManager()
                        .getInstallerPackageName(context.getPackageName());
                // A null installer name maps to an empty string without calling the registrar
                // helper.
                return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
            }
        }
    }

    @Override
    public void onEvent(TaskHandle task) {
    }

    @Override
    public Object createComponent(CategoryDao categoryDao) {
        // Variants 0 and 7 to 12 delegate to the installations and sessions registrars, and 6
        // builds a VersionPublisher. Variants 20 to 22 return scheduled executors, and every other
        // value returns the main-thread executor; only 0 and 6 to 12 read categoryDao.
        switch (this.variant) {
            case 0:
                return FirebaseInstallationsRegistrar.a(categoryDao);
            case 6:
                // Gathers every registered VersionEntry as a set, which the publisher receives
                // together with the shared holder.
                Set entries = categoryDao.getAll(VersionEntry.class);
                // Double-checked lazy creation: the unlocked read skips locking once the holder
                // exists, and the second read under the class lock stops two racing threads from
                // each creating one.
                ObjectHolder holder = ObjectHolder.instance;
                if (holder == null) {
                    synchronized (ObjectHolder.class) {
                        try {
                            holder = ObjectHolder.instance;
                            if (holder == null) {
                                holder = new ObjectHolder(0);
                                ObjectHolder.instance = holder;
                            }
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                }
                return new VersionPublisher(entries, holder);
            case 7:
                return FirebaseSessionsRegistrar.f(categoryDao);
            case 8:
                return FirebaseSessionsRegistrar.e(categoryDao);
            case 9:
                return FirebaseSessionsRegistrar.d(categoryDao);
            case 10:
                return FirebaseSessionsRegistrar.c(categoryDao);
            case 11:
                return FirebaseSessionsRegistrar.a(categoryDao);
            case 12:
                return FirebaseSessionsRegistrar.b(categoryDao);
            case 20:
                // Each of 20, 21 and 22 reads a different lazy field of the registrar and casts
                // its value, so a value of another type would throw ClassCastException.
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 21:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 22:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default:
                // Touches ExecutorsRegistrar before handing out the main-thread executor
                LazyValue lazyExecutor = ExecutorsRegistrar.a;
                return MainExecutor.INSTANCE;
        }
    }

    @Override
    public void onPurchasesUpdated(BillingOutcome outcome, List list) {
        ((PurchasesOrchestrator.Companion) null).a(outcome, list);
    }

    @Override
    public void onFailure(Exception exc) {
    }
}
