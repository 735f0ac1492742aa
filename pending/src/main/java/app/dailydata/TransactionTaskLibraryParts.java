// Copies Firebase Crashlytics' internals (a fatal crash event sent to its analytics logger); moved out of TransactionTask.
package app.dailydata;

import android.os.Bundle;

import app.crash.CrashRecorder;

/* Case of TransactionTask.call(), variant other than 0 and 1:
            default: {
                Bundle bundle = new Bundle();
                // fatal is always 1 here. Unlike the database branches, this branch returns null.
                bundle.putInt("fatal", 1);
                bundle.putLong("timestamp", this.value);
                ((CrashRecorder) this.target).eventLogger.logEvent(bundle);
                return null;
            }
*/
