/*
 * Keeps the state for binding to an in-app review service: the context, intent, logger, the bound
 * service interface and its connection, and the sets of pending requests and callbacks. getHandler
 * hands out one background Handler per service name from a static map, so every client with the
 * same name posts work to the same thread. notifyBinderDied fails each pending callback with a
 * RemoteException under lock and then empties the set. ServiceUnbindTask clears service,
 * connection and bound, then calls notifyBinderDied.
 */
package app.review.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IInterface;
import android.os.RemoteException;

import app.tasks.PendingCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReviewServiceClient {

    public final ArrayList pendingRequests = new ArrayList();

    /**
     * Callbacks still waiting for the service; notifyBinderDied reads and clears this set only
     * while holding lock.
     */
    public final HashSet pendingCallbacks = new HashSet();

    public final Object lock = new Object();

    /**
     * The same instance must be given to unlinkToDeath, which ServiceUnbindTask does for its
     * non-zero kind.
     */
    public final AccountSelectionHandler deathRecipient = new AccountSelectionHandler(this);

    public final Intent intent;

    public final AtomicInteger pendingCount = new AtomicInteger(0);

    public final String serviceName;

    public final Context context;

    public final Logger client;

    /**
     * Null whenever no service is connected; ServiceUnbindTask kind 0 tests it to decide whether
     * to unbind.
     */
    public IInterface service;

    public ServiceConnectionImpl connection;

    public boolean bound;

    public final WeakReference ownerRef;

    public static final java.util.HashMap handlerMap = new java.util.HashMap();

    public ReviewServiceClient(Context context, Logger client, Intent intent) {
        this.context = context;
        this.client = client;
        // Fixed whatever the intent holds; it also names the handler thread, keys handlerMap and
        // prefixes the binder-died message.
        this.serviceName = "com.google.android.finsky.inappreviewservice.InAppReviewService";
        this.intent = intent;
        this.ownerRef = new WeakReference(null);
    }

    // One handler thread per service name, shared by all clients.
    public final Handler getHandler() {
        final java.util.HashMap map = handlerMap;
        final Handler handler;
        // Locking the shared static map stops two clients from each starting a thread for the same
        // name.
        synchronized (map) {
            if (!map.containsKey(this.serviceName)) {
                final HandlerThread handlerThread =
                        new HandlerThread(this.serviceName, 10);
                // The thread has to be started before getLooper can hand back its looper.
                handlerThread.start();
                map.put(this.serviceName, new Handler(handlerThread.getLooper()));
            }
            handler = (Handler) map.get(this.serviceName);
        }
        return handler;
    }

    public final void notifyBinderDied() {
        synchronized (this.lock) {
            for (final PendingCallback callback : (HashSet<PendingCallback>) this.pendingCallbacks) {
                callback.fail(
                        new RemoteException(
                                String.valueOf(this.serviceName)
                                        .concat(" : Binder has died.")));
            }
            // Cleared after the loop so each callback is failed once and none is failed again on a
            // later call.
            this.pendingCallbacks.clear();
        }
    }
}
