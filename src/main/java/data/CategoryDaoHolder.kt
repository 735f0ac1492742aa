package data

/** The repository the theme screen saves the account's theme through (DaoProviders.provideBookDao gives J3.ObjectHolder). */
typealias CategoryDaoHolder = J3.ObjectHolder
