/*
 * Runs on a service handler as a ServiceTask and changes the fields of a ReviewServiceClient so
 * that it no longer holds a service.
 */
package app.review.service;

/**
 * Kind 0 unbinds from the service if it is connected and then fails all pending callbacks;
 * any other kind unlinks the death recipient. Both clear the bound state.
 */
public final class ServiceUnbindTask extends ServiceTask {
    public final int kind;

    public final Object target;

    public ServiceUnbindTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The type of target depends on kind: a ReviewServiceClient for 0, a ServiceConnectionImpl
        // otherwise; any other pairing throws ClassCastException at the cast.
        switch (kind) {
            case 0:
                {
                    final ReviewServiceClient manager = (ReviewServiceClient) target;
                    if (manager.service != null) {
                        manager.client.log("Unbind from service.");
                        final ServiceConnectionImpl connection = manager.connection;
                        // The connection is read before the fields are nulled, since unbindService
                        // needs the same object that was bound.
                        manager.context.unbindService(connection);
                        manager.bound = false;
                        manager.service = null;
                        manager.connection = null;
                    }
                    // Runs even when no service was held, so callbacks queued before a connection
                    // still fail.
                    manager.notifyBinderDied();
                    break;
                }
            default:
                {
                    ServiceConnectionImpl connection = (ServiceConnectionImpl) target;
                    ReviewServiceClient manager = (ReviewServiceClient) connection.owner;
                    manager.client.log("unlinkToDeath");
                    // Needs manager.service to be set, because its binder is what the recipient is
                    // unlinked from.
                    manager.service.asBinder().unlinkToDeath(manager.deathRecipient, 0);
                    manager.service = null;
                    manager.bound = false;
                    break;
                }
        }
    }
}
