package app.fixedcost.ui

import android.content.Context
import app.collections.CollectionsIndexUtils
import com.fenbevik.lorrafen.data.database.category.CategoryEntity

/** The category's colour as stored (hex digits without '#'). */
internal val CategoryEntity.colorHex: String
    get() = color

/** The category's icon name (a drawable name). */
internal val CategoryEntity.iconName: String
    get() = icon

/** The drawable of a category icon by its name (CollectionsIndexUtils.categoryIconRes). */
internal fun CollectionsIndexUtils.getCategoryIconResource(context: Context, iconName: String): Int =
    categoryIconRes(context, iconName)
