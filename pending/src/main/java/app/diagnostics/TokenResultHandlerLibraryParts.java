// Copies Firebase Installations internals (the id/auth-token listeners and token expiry check); no app code uses it.
package app.diagnostics;

import app.tasks.ResultSource;
import app.tokens.TokenEntry;

/**
 * Settles a token request from one TokenEntry. Each method returns true once it has completed or
 * failed the callback, and false when it left the callback untouched.
 */
public final class TokenResultHandler implements TokenResultListener {
    public final TokenValidator validator;
    public final ResultSource callback;

    public TokenResultHandler(TokenValidator tokenValidator, ResultSource resultSource) {
        this.validator = tokenValidator;
        this.callback = resultSource;
    }

    @Override
    public final boolean handleError(Exception e) {
        // Every error fails the callback and counts as handled.
        this.callback.trySetError(e);
        return true;
    }

    @Override
    public final boolean handleToken(TokenEntry tokenResult) {
        // Completes only for status 4 when the validator finds a token that stays valid past the
        // next hour; otherwise it returns false and leaves the callback open.
        if (tokenResult.status != 4 || this.validator.needsRefresh(tokenResult)) {
            return false;
        }
        String token = tokenResult.token;
        if (token == null) {
            throw new NullPointerException("Null token");
        }
        this.callback.task.complete(new TokenResult(token, tokenResult.expiresInSecs, tokenResult.createdAtSecs));
        return true;
    }
}
