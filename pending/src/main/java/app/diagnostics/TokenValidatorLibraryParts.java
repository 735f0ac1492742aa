// Copies Firebase Installations internals (the id/auth-token listeners and token expiry check); no app code uses it.
package app.diagnostics;

import android.text.TextUtils;

import app.time.FragmentConstants;
import app.tokens.TokenEntry;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenValidator {
    public static final long HOUR_IN_SECONDS;

    public static TokenValidator instance;
    public static final Pattern TOKEN_PATTERN;
    public final FragmentConstants store;

    static {
        TimeUnit timeUnit = TimeUnit.HOURS;
        // Holds 3600, the refresh margin in seconds.
        HOUR_IN_SECONDS = TimeUnit.SECONDS.convert(1L, timeUnit);
        TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    }

    public TokenValidator(FragmentConstants store) {
        this.store = store;
    }

    // A token needs a refresh when it is missing or expires within the next hour
    public final boolean needsRefresh(TokenEntry tokenResult) {
        if (TextUtils.isEmpty(tokenResult.token)) {
            return true;
        }
        // Both fields are in seconds. For example, created at 1000 with expiresIn 7200 gives 8200,
        // so a refresh is due once the clock passes 4600.
        long expiresAt = tokenResult.createdAtSecs + tokenResult.expiresInSecs;
        Objects.requireNonNull(this.store);
        return expiresAt < TimeUnit.SECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS) + HOUR_IN_SECONDS;
    }
}
