/*
 * Fixed-default settings source and stack-trace trimmer: b ignores the JSON and returns d's
 * defaults, which equal the fallbacks f_2.b uses for missing keys. c caps repeated runs of frames,
 * and a and e do nothing.
 */
package r3;

import K1.j_2;

import S1.A_2;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

public final class a implements d_2, s3.a, v0.b_2 {
    /**
     * Builds the default c_2: expiry 3,600,000 ms (one hour) after now, j_2 of 8, flags true,
     * false, false, then 10.0, 1.2 and 60.
     */
    public static c_2 d(A_2 provider) {
        j_2 sessionConfig = new j_2(8);
        b_2 crashlyticsFlags = new b_2(true, false, false);
        return new c_2(System.currentTimeMillis() + 3600000, sessionConfig, crashlyticsFlags, 10.0d, 1.2d, 60);
    }

    @Override
    public void a(int code, Serializable data) {
    }

    @Override
    public c_2 b(A_2 provider, JSONObject settingsJson) {
        return d(provider);
    }

    @Override
    public StackTraceElement[] c(StackTraceElement[] stackTrace) {
        // Remembers each frame's last index; when a frame recurs and the frames since then repeat
        // as a whole run, the run is copied or skipped as a block. Example: fifteen identical
        // frames in a row become ten.
        HashMap lastIndices = new HashMap();
        StackTraceElement[] trimmed = new StackTraceElement[stackTrace.length];
        int repeatCount = 1;
        int index = 0;
        int outLength = 0;
        while (index < stackTrace.length) {
            StackTraceElement frame = stackTrace[index];
            Integer previousIndex = (Integer) lastIndices.get(frame);
            // Index of the last frame handled in this pass
            int lastHandled = index;
            boolean repeated = false;
            // A run is only compared when a full second copy of it still fits inside the array.
            if (!(previousIndex == null || index + (index - previousIndex.intValue()) > stackTrace.length)) {
                int offset = 0;
                while (true) {
                    if (offset >= index - previousIndex.intValue()) {
                        int intValue = previousIndex.intValue();
                        int runLength = index - intValue;
                        // repeatCount drops back to 1 on each singly copied frame, so at most ten
                        // copies of a run in a row survive.
                        if (repeatCount < 10) {
                            System.arraycopy(stackTrace, index, trimmed, outLength, runLength);
                            outLength += runLength;
                            repeatCount++;
                        }
                        lastHandled = index + runLength - 1;
                        repeated = true;
                        break;
                    } else if (!stackTrace[previousIndex.intValue() + offset].equals(stackTrace[index + offset])) {
                        break;
                    } else {
                        offset++;
                    }
                }
            }
            if (!repeated) {
                trimmed[outLength] = stackTrace[index];
                repeatCount = 1;
                outLength++;
            }
            lastIndices.put(frame, Integer.valueOf(index));
            index = lastHandled + 1;
        }
        StackTraceElement[] result = new StackTraceElement[outLength];
        System.arraycopy(trimmed, 0, result, 0, outLength);
        // When nothing was dropped, including an empty trace, the original array itself is
        // returned.
        return outLength < stackTrace.length ? result : stackTrace;
    }

    @Override
    public void e() {
    }
}
