// Copies Firebase Installations internals (the id/auth-token listeners and token expiry check); no app code uses it.
package app.diagnostics;

import app.tokens.TokenEntry;

/**
 * Implementations return true when they acted on the event and false otherwise.
 */
public interface TokenResultListener {
    boolean handleError(Exception exc);

    boolean handleToken(TokenEntry tokenResult);
}
