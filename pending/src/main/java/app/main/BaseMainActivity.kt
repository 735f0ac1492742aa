package app.main

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.lifecycle.f0_2
import androidx.lifecycle.h0_2
import app.systemui.J
import app.systemui.K_2
import com.google.android.gms.internal.auth.l_2
import com.fenbevik.lorrafen.LorrafenApplication
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.main.MainActivity
import app.purchase.AppConstants
import di.ActivityComponentImpl
import extensions.fractionOfHeight
import extensions.isDarkTheme
import extensions.screenWidthDp

/**
 * Base for the main screen. The init block casts this to MainActivity, so any other subclass
 * throws ClassCastException while it is being constructed.
 */
abstract class BaseMainActivity : h.f_2(), C5.b_2 {

    var orientation = 0
    var widthPixels = 0
    var heightPixels = 0

    var viewModel: J3.c_2? = null

    @Volatile
    var componentManagerInstance: A5.b_2? = null

    val componentLock = Any()

    var injected = false

    init {
        val activity = this as MainActivity
        (v.u as A0.f_2).f("androidx:appcompat", A0.a(activity))
        g(ContextListener(activity, 1))
        g(ContextListener(activity, 0))
    }

    fun setupWindow(bundle: Bundle?) {
        val sdkInt = Build.VERSION.SDK_INT
        E.b_2.a(this, 2131100443)
        val navigationScrim = E.b_2.a(this, 2131100444)
        val detectNavigationDark = J.u

        // Style mới cho thanh điều hướng
        val navigationBarStyle = K_2(navigationScrim, 0, 1, detectNavigationDark)

        val defaultScrim = c.m_2.a
        val detectStatusDark = J.t

        // Style mới cho thanh trạng thái
        val statusBarStyle = K_2(0, 0, 0, detectStatusDark)

        val view = window.decorView
        val isDarkTheme = detectStatusDark.invoke(view.resources) as Boolean
        detectNavigationDark.invoke(view.resources)
        val isNavigationBarDark = false

        // The SDK checks run from the highest level down, so the first match is the newest
        // implementation the device supports. For example, API 29 gets q_2 and API 25 gets n_2.
        val impl: l_2 = when {
            sdkInt >= 30 -> c.r_2()
            sdkInt >= 29 -> c.q_2()
            sdkInt >= 28 -> c.p_2()
            sdkInt >= 26 -> c.o_2()
            else -> c.n_2()
        }

        impl.Y(statusBarStyle, navigationBarStyle, window, view, isDarkTheme, isNavigationBarDark)

        impl.B(window)

        // Window styling runs before super.onCreate. The size and orientation snapshot below is
        // taken afterwards and becomes the baseline for onConfigurationChanged.
        super.onCreate(bundle)
        (this.application as LorrafenApplication).currentActivity = this

        orientation = resources.configuration.orientation
        heightPixels = resources.displayMetrics.heightPixels
        widthPixels = resources.displayMetrics.widthPixels
    }

    final override fun k(): Any =
        componentManager().k()

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val heightPixels = this.resources.displayMetrics.heightPixels
        val widthPixels = this.resources.displayMetrics.widthPixels
        // This only acts when height, width or orientation differs from the stored snapshot. For
        // example, 1080x2340 portrait rotated to 2340x1080 landscape refreshes the snapshot and
        // resizes the dialog.
        if (heightPixels != this.heightPixels || widthPixels != this.widthPixels || orientation != newConfig.orientation) {
            orientation = newConfig.orientation
            this.heightPixels = heightPixels
            this.widthPixels = widthPixels
            val activity = this as MainActivity
            val dialog = activity.dialog
            if (dialog != null) {
                // 1. Kiểm tra xem dialog có đang hiển thị hay không
                if (dialog.isShowing) {
                    // Thay đổi chiều cao của header (ImageView) theo tỷ lệ phần trăm của màn hình
                    dialog.findViewById<ImageView>(R.id.image_view_header)?.let {
                        it.layoutParams = it.layoutParams?.apply {
                            // The header is 20% of the current screen height, the same value used
                            // when the rating dialog is built.
                            this.height = activity.fractionOfHeight(0.2)
                        }
                    }

                    // 2. Cập nhật lại kích thước của Dialog khi xoay màn hình
                    activity.dialog?.let { currentDialog ->
                        currentDialog.window?.setLayout(
                            currentDialog.context.screenWidthDp(),
                            WindowManager.LayoutParams.WRAP_CONTENT
                        )
                    }

                } else {
                    // A dialog that is no longer showing is dropped, so later configuration
                    // changes skip it.
                    activity.dialog = null
                }
            }
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        setupWindow(bundle)
        // The view model lookup only runs when the application implements C5.b_2. Otherwise
        // viewModel stays null.
        if (this.application is C5.b_2) {
            val retainedManager = componentManager().v as A5.b_2
            val owner = retainedManager.u as c.k_2
            val factory = A5.c_2(0, retainedManager.v as c.k_2)
            val viewModelStore: h0_2 = owner.p()
            val creationExtras = owner.a()
            val provider = B4.b_2(viewModelStore, factory, creationExtras)
            val modelClass = A5.e_2::class
            val canonicalName = Y3.a.v(modelClass)
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key follows ViewModelProvider's default key format, so this returns the same
            // instance a plain get(modelClass) would.
            val holder = (provider.x(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
            ) as A5.e_2).c
            this.viewModel = holder
            // t is only assigned when empty. onDestroy clears it, so each new onCreate sets it
            // again.
            if (holder.t == null) {
                holder.t = a()
            }
        }
    }

    public final override fun onDestroy() {
        super.onDestroy()
        this.viewModel?.let {
            it.t = null
        }
    }

    final override fun z(): f0_2 {
        val delegateFactory = super.z()
        val factories = (K1.g_2.o(z5.a::class.java, this) as ActivityComponentImpl).b()
        val componentBuilder = factories.u as y1.i
        val viewModelKeys = factories.t as Set<*>
        return z5.e_2(viewModelKeys, delegateFactory, componentBuilder)
    }

    final override fun setTheme(themeResId: Int) {
        // An id missing from AppConstants.themes falls back to the first entry. The dark-theme
        // checks below use the resolved id.
        val currentTheme =
            if (themeResId in AppConstants.themes) themeResId else AppConstants.themes[0] // Tự động chọn theme đầu tiên trong danh sách

        super.setTheme(currentTheme)
        Y3.a.G(window, isDarkTheme(themeResId = currentTheme))
        Y3.a.F(window, !isDarkTheme(themeResId = currentTheme))
    }

    fun componentManager(): A5.b_2 {
        if (componentManagerInstance == null) {
            synchronized(componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = A5.b_2(this as Activity)
                }
            }
        }
        return componentManagerInstance!!
    }

}
