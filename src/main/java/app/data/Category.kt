package app.data

/** The category entity under the name the report helpers import. */
typealias Category = com.fenbevik.lorrafen.data.database.category.CategoryEntity

/** One entry of a category's month (an entry with its category and bank account). */
typealias CategoryReport = app.dailydata.DailyDataItem
