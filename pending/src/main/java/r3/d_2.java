/*
 * Turns a settings JSONObject into a c_2 and may throw JSONException.
 */
package r3;

import S1.A_2;

import org.json.JSONException;
import org.json.JSONObject;

public interface d_2 {
    c_2 b(A_2 provider, JSONObject settingsJson) throws JSONException;
}
