package app.collections

import android.content.Context
import com.fenbevik.lorrafen.R

object CollectionsIndexUtils {
    /**
     * The text written after an amount of the given currency (a CurrencyUnit ordinal).
     */
    @JvmStatic
    fun getCurrencySuffix(context: Context, currency: Int): String =
        context.resources.getStringArray(R.array.currency_suffix)[currency]
}
