package app.collections

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import app.purchase.LayoutSize
import androidx.core.content.ContextCompat
import com.fenbevik.lorrafen.R

object CollectionsIndexUtils {
    /**
     * The text written after an amount of the given currency (a CurrencyUnit ordinal).
     */
    @JvmStatic
    fun getCurrencySuffix(context: Context, currency: Int): String =
        context.resources.getStringArray(R.array.currency_suffix)[currency]

    /**
     * The one theme-colour helper: the colour the context's theme gives the attribute, following
     * a colour reference; 0 (transparent) when the theme does not set it. Some callers hand it a
     * colour resource instead of an attribute: that colour is taken as it is.
     */
    @JvmStatic
    fun resolveColor(context: Context, attrId: Int): Int {
        if (runCatching { context.resources.getResourceTypeName(attrId) }.getOrNull() == "color") return ContextCompat.getColor(context, attrId)
        val typedValue = TypedValue()
        if (!context.theme.resolveAttribute(attrId, typedValue, true)) return 0
        return if (typedValue.resourceId != 0) ContextCompat.getColor(context, typedValue.resourceId)
        else typedValue.data
    }

    /**
     * A fresh copy of the gradient (shape) drawable, to restyle without touching other users of
     * the resource; null when the resource is not a shape.
     */
    @JvmStatic
    fun createGradientDrawable(context: Context, shapeColor: Int?, drawableId: Int): GradientDrawable? =
        (ContextCompat.getDrawable(context, drawableId)?.mutate() as? GradientDrawable)?.apply {
            shapeColor?.let { setColor(it) }
        }

    /**
     * Gives the view the drawable as background, filled with the theme colour of the attribute.
     */
    @JvmStatic
    fun applyStyle(view: View, colorAttrId: Int, drawableId: Int) {
        view.background = createGradientDrawable(view.context, resolveColor(view.context, colorAttrId), drawableId)
            ?: ContextCompat.getDrawable(view.context, drawableId)
    }

    /** The screen width in pixels. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** The given fraction of the screen width, in pixels. */
    @JvmStatic
    fun screenWidthFraction(context: Context, fraction: Double): Int =
        (getScreenWidth(context) * fraction).toInt()

    /** The window width class by the Material breakpoints: under 600dp, under 840dp, wider. */
    @JvmStatic
    fun windowSizeClass(context: Context): LayoutSize {
        val metrics = context.resources.displayMetrics
        val widthDp = metrics.widthPixels / metrics.density
        return when {
            widthDp < 600f -> LayoutSize.COMPACT
            widthDp < 840f -> LayoutSize.MEDIUM
            else -> LayoutSize.EXPANDED
        }
    }

    // screens part 1
    /** The drawable of a category's icon by its stored name; 0 when the app has none by that name. */
    @JvmStatic
    fun categoryIconRes(context: Context, iconName: String): Int =
        context.resources.getIdentifier(iconName, "drawable", context.packageName)

    /** Lets the window draw behind the system bars (false) or keeps it inside them. */
    @JvmStatic
    fun setDecorFitsSystemWindows(window: android.view.Window, fits: Boolean) =
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, fits)

    /** Whether the book theme of this index is the night one (index 16, given to new books in night mode). */
    @JvmStatic
    fun isDarkTheme(themeIndex: Int): Boolean = themeIndex == 0x10

    /**
     * The report screens' layout for the screen height: on a short screen ([nestedScroll]) the
     * whole content scrolls in [scrollView] and the given charts and lists stop scrolling on their
     * own; otherwise they scroll themselves. [fillViewport] stretches the content to the screen.
     */
    @JvmStatic
    fun applyScrollLayout(root: View, nestedScroll: Boolean, scrollView: androidx.core.widget.NestedScrollView, fillViewport: Boolean, views: Array<View>) {
        scrollView.isFillViewport = fillViewport
        views.forEach { androidx.core.view.ViewCompat.setNestedScrollingEnabled(it, !nestedScroll) }
        root.requestLayout()
    }

    // screens part reports
    /** The label step of a report's amount axis that reaches [maxTotal] (see app.common.calculateGranularity). */
    @JvmStatic
    fun getAxisLabelCount(maxTotal: Long): Float = app.common.calculateGranularity(maxTotal)

    /**
     * The drawable the context's theme gives the attribute [attrId] (the list divider of the
     * spending table and the search), else the drawable [fallbackRes]; null when neither exists.
     */
    @JvmStatic
    fun resolveColor(context: Context, attrId: Int, fallbackRes: Int): android.graphics.drawable.Drawable? {
        val value = TypedValue()
        val resId = if (context.theme.resolveAttribute(attrId, value, true) && value.resourceId != 0) value.resourceId else fallbackRes
        return ContextCompat.getDrawable(context, resId)
    }

    /** The theme's drawable for [attrId], else [fallbackRes] (the report lists' divider); see resolveColor. */
    @JvmStatic
    fun resolveDrawable(context: Context, attrId: Int, fallbackRes: Int): android.graphics.drawable.Drawable? =
        resolveColor(context, attrId, fallbackRes)

    /** The drawable [drawableRes] tinted with the theme's colour [colorAttr] (a list divider); null when missing. */
    @JvmStatic
    fun createDividerDrawable(context: Context, colorAttr: Int, drawableRes: Int): android.graphics.drawable.Drawable? =
        ContextCompat.getDrawable(context, drawableRes)?.mutate()?.also {
            androidx.core.graphics.drawable.DrawableCompat.setTint(it, resolveColor(context, colorAttr))
        }

    /** Whether theme [themeIndex] (0..16) is light: every theme but the dark one (isDarkTheme). */
    fun isLightTheme(themeIndex: Int): Boolean = !isDarkTheme(themeIndex)
}
