// Copies Firebase Installations internals (the id/auth-token listeners and token expiry check); no app code uses it.
package app.diagnostics;

import app.tasks.ResultSource;
import app.tokens.TokenEntry;

/**
 * Reports the entry id for status 3, 4 or 5 and declines every other status. handleError always
 * returns false, so errors are never consumed here.
 */
public final class RetryStatusHandler implements TokenResultListener {
    public final ResultSource callback;

    public RetryStatusHandler(ResultSource resultSource) {
        this.callback = resultSource;
    }

    @Override
    public final boolean handleError(Exception e) {
        return false;
    }

    @Override
    public final boolean handleToken(TokenEntry tokenResult) {
        int status = tokenResult.status;
        if (status != 3 && status != 4 && status != 5) {
            return false;
        }
        this.callback.trySetValue(tokenResult.id);
        return true;
    }
}
