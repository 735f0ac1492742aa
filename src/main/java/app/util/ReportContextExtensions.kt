package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import app.collections.CollectionsIndexUtils

/** The currency's unit label (CollectionsIndexUtils.getCurrencySuffix). */
fun Context.getCurrencySymbol(currency: Int): String = CollectionsIndexUtils.getCurrencySuffix(this, currency)

/** The divider drawable the theme gives [attrId], else [fallbackRes] (CollectionsIndexUtils.resolveColor). */
fun Context.getTintedDrawable(attrId: Int, fallbackRes: Int): Drawable? = CollectionsIndexUtils.resolveColor(this, attrId, fallbackRes)
