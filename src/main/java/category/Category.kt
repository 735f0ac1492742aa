package category

import com.fenbevik.lorrafen.data.database.category.CategoryEntity

/** The fixed-cost input screen's name for a category row: the one CategoryEntity. */
typealias Category = CategoryEntity
