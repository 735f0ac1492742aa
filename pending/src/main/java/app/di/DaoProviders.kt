package app.di

import com.fenbevik.lorrafen.data.database.AppDB
import J3.ObjectHolder

/**
 * Holds 28 ViewModelProvider bindings, indices 0 to 27, each built with module and this instance;
 * adding one means giving it the next unused index.
 */
class DaoProviders(
    val module: SingletonComponent,
    scopedComponent: ScopedComponent
) : z5.d_2, C5.a {
    val binding0 = ViewModelProvider(module, this, 0)
    val binding1 = ViewModelProvider(module, this, 1)
    val binding2 = ViewModelProvider(module, this, 2)
    val binding3 = ViewModelProvider(module, this, 3)
    val binding4 = ViewModelProvider(module, this, 4)
    val binding5 = ViewModelProvider(module, this, 5)
    val binding6 = ViewModelProvider(module, this, 6)
    val binding7 = ViewModelProvider(module, this, 7)
    val binding8 = ViewModelProvider(module, this, 8)
    val binding9 = ViewModelProvider(module, this, 9)
    val binding10 = ViewModelProvider(module, this, 10)
    val binding11 = ViewModelProvider(module, this, 11)
    val binding12 = ViewModelProvider(module, this, 12)
    val binding13 = ViewModelProvider(module, this, 13)
    val binding14 = ViewModelProvider(module, this, 14)
    val binding15 = ViewModelProvider(module, this, 15)
    val binding16 = ViewModelProvider(module, this, 16)
    val binding17 = ViewModelProvider(module, this, 17)
    val binding18 = ViewModelProvider(module, this, 18)
    val binding19 = ViewModelProvider(module, this, 19)
    val binding20 = ViewModelProvider(module, this, 20)
    val binding21 = ViewModelProvider(module, this, 21)
    val binding22 = ViewModelProvider(module, this, 22)
    val binding23 = ViewModelProvider(module, this, 23)
    val binding24 = ViewModelProvider(module, this, 24)
    val binding25 = ViewModelProvider(module, this, 25)
    val binding26 = ViewModelProvider(module, this, 26)
    val binding27 = ViewModelProvider(module, this, 27)

    /**
     * Each factory gets AppDB from module.databaseProvider on every call and wraps one DAO in an
     * ObjectHolder. The numbers 6 to 11 differ per DAO and do not follow the order of the methods,
     * so moving a method must keep its number with its DAO.
     */
    companion object {
        @JvmStatic
        fun provideDailyDataHolder(houtou: DaoProviders): ObjectHolder {
            val db = houtou.module.databaseProvider.get() as AppDB
            val dao = db.getDailyDataDao()
            Z2.b_2.g(dao)
            return ObjectHolder(6, dao)
        }

        @JvmStatic
        fun provideMemoHolder(houtou: DaoProviders): ObjectHolder {
            val db = houtou.module.databaseProvider.get() as AppDB
            val dao = db.getMemoDao()
            Z2.b_2.g(dao)
            return ObjectHolder(7, dao)
        }

        @JvmStatic
        fun provideCategoryHolder(houtou: DaoProviders): ObjectHolder {
            val db = houtou.module.databaseProvider.get() as AppDB
            val dao = db.getCategoryDao()
            Z2.b_2.g(dao)
            return ObjectHolder(9, dao)
        }

        @JvmStatic
        fun provideBankAccountHolder(houtou: DaoProviders): ObjectHolder {
            val db = houtou.module.databaseProvider.get() as AppDB
            val dao = db.getBankAccountDao()
            Z2.b_2.g(dao)
            return ObjectHolder(8, dao)
        }

        @JvmStatic
        fun provideAccountHolder(houtou: DaoProviders): ObjectHolder {
            val db = houtou.module.databaseProvider.get() as AppDB
            val dao = db.getAccountDao()
            Z2.b_2.g(dao)
            return ObjectHolder(11, dao)
        }

        @JvmStatic
        fun provideFixedCostHolder(houtou: DaoProviders): ObjectHolder {
            val db = houtou.module.databaseProvider.get() as AppDB
            val dao = db.getFixedCostDao()
            Z2.b_2.g(dao)
            return ObjectHolder(10, dao)
        }
    }
}
