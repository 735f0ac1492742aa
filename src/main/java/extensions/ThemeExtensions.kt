package extensions

import android.content.Context
import android.graphics.drawable.Drawable
import app.collections.CollectionsIndexUtils

/** The currency's unit label (CollectionsIndexUtils.getCurrencySuffix). */
fun Context.getCurrencyUnit(currency: Int): String = CollectionsIndexUtils.getCurrencySuffix(this, currency)

/** The drawable the theme gives [attrId], else [fallbackRes] (CollectionsIndexUtils.resolveColor). */
fun Context.getDrawableFromAttr(attrId: Int, fallbackRes: Int): Drawable? =
    CollectionsIndexUtils.resolveColor(this, attrId, fallbackRes)

/** The colour the theme gives [attrId] (CollectionsIndexUtils.resolveColor). */
fun Context.themeColor(attrId: Int): Int = CollectionsIndexUtils.resolveColor(this, attrId)
