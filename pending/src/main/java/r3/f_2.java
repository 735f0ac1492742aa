/*
 * Groups three unrelated jobs: tab indicator geometry, ProfileInstaller result logging, and
 * settings parsing. c measures a tab's indicator rectangle, and f uses it for the selected and
 * target tabs to move an indicator's left and right edges. a and e log under the ProfileInstaller
 * tag, and b builds a c_2 from JSON, filling the same defaults as r3.a.d.
 */
package r3;

import S1.A_2;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;

import m2.k_2;

import org.json.JSONException;
import org.json.JSONObject;

import v2.j_2;

public class f_2 implements d_2, v0.b_2 {
    /**
     * A null view yields an empty RectF, so f still works when one side has no tab.
     */
    public static RectF c(TabLayout tabLayout, View tabView) {
        if (tabView == null) {
            return new RectF();
        }
        // When W is false and the view is a j_2, the rect is centered horizontally on the view and
        // is at least k_2.d(context, 24) wide; e.g. left 100, right 300, content width 40, minimum
        // 48 gives x from 176 to 224.
        if (!tabLayout.W && tabView instanceof j_2) {
            j_2 contentView = (j_2) tabView;
            int contentWidth = contentView.getContentWidth();
            int contentHeight = contentView.getContentHeight();
            int minWidth = (int) k_2.d(contentView.getContext(), 24);
            int max = Math.max(minWidth, contentWidth);
            int left = contentView.getLeft();
            int right = contentView.getRight();
            int top = contentView.getTop();
            int bottom = contentView.getBottom();
            int centerX = (right + left) / 2;
            int centerY = (bottom + top) / 2;
            int halfWidth = max / 2;
            return new RectF(centerX - halfWidth, centerY - contentHeight / 2, halfWidth + centerX, centerX / 2 + centerY);
        }
        // Otherwise the view's layout bounds within its parent are used.
        return new RectF(tabView.getLeft(), tabView.getTop(), tabView.getRight(), tabView.getBottom());
    }

    @Override
    public void a(int resultCode, Serializable exception) {
        String str;
        // Code 9 and any unlisted code fall to the default and log an empty message.
        switch (resultCode) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Only codes 6 to 8 log at error level with the exception, so for them the Serializable
        // must be a Throwable or null or the cast throws.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", str, (Throwable) exception);
        } else {
            Log.d("ProfileInstaller", str);
        }
    }

    @Override
    public c_2 b(A_2 provider, JSONObject settingsJson) throws JSONException {
        K1.j_2 sessionConfig;
        settingsJson.optInt("settings_version", 0);
        // Defaults used for missing keys: 3600 seconds, 10.0, 1.2 and 60.
        int cacheDuration = settingsJson.optInt("cache_duration", 3600);
        double uploadRate = settingsJson.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double backoffBase = settingsJson.optDouble("on_demand_backoff_base", 1.2d);
        int backoffStep = settingsJson.optInt("on_demand_backoff_step_duration_seconds", 60);
        // Without a session object, optInt on an empty JSONObject yields the fallback 8.
        if (settingsJson.has("session")) {
            sessionConfig = new K1.j_2(settingsJson.getJSONObject("session").optInt("max_custom_exception_events", 8));
        } else {
            sessionConfig = new K1.j_2(new JSONObject().optInt("max_custom_exception_events", 8));
        }
        // Unlike session, features is required: getJSONObject throws JSONException if it is
        // absent.
        JSONObject features = settingsJson.getJSONObject("features");
        b_2 crashlyticsFlags = new b_2(features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false), features.optBoolean("collect_build_ids", false));
        long expiresAt;
        // An explicit expires_at is taken as is; otherwise cache_duration seconds are added to
        // now, e.g. 3600 gives now plus 3,600,000 ms.
        if (settingsJson.has("expires_at")) {
            expiresAt = settingsJson.optLong("expires_at");
        } else {
            expiresAt = ((long) cacheDuration) * 1000L + System.currentTimeMillis();
        }
        return new c_2(expiresAt, sessionConfig, crashlyticsFlags, uploadRate, backoffBase, backoffStep);
    }

    public long d(long delay) {
        return -1L;
    }

    @Override
    public void e() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * The left and right edges each come from X1.a.c with positionOffset and the matching edges of
     * both rects; top and bottom keep the indicator's current values.
     */
    public void f(TabLayout tabLayout, View selectedView, View targetView, float positionOffset, Drawable indicator) {
        RectF tabIndicatorBounds = c(tabLayout, selectedView);
        RectF tabIndicatorBounds2 = c(tabLayout, targetView);
        indicator.setBounds(X1.a.c(positionOffset, (int) tabIndicatorBounds.left, (int) tabIndicatorBounds2.left), indicator.getBounds().top, X1.a.c(positionOffset, (int) tabIndicatorBounds.right, (int) tabIndicatorBounds2.right), indicator.getBounds().bottom);
    }
}
