package app.repository;

import category.CategoryDaoHolder;
import category.CategoryEntity;
import com.fenbevik.lorrafen.data.database.AppDB;
import J3.ObjectHolder;

/**
 * writes one CategoryEntity through dao.updateAdapter; holder.value must be a CategoryDaoHolder
 */
public final class CategoryInsertTransaction extends L5.i implements R5.p_2 {
    public final ObjectHolder holder;
    public final CategoryEntity entity;

    public CategoryInsertTransaction(ObjectHolder objectHolder, CategoryEntity categoryEntity, J5.d_2 continuation) {
        super(2, continuation);
        this.holder = objectHolder;
        this.entity = categoryEntity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is handed to b as the continuation and obj is cast to b6.w_2
        return ((CategoryInsertTransaction) b((J5.d_2) obj2, (b6.w_2) obj)).h(F5.y_2.a);
    }

    @Override
    public final J5.d_2 b(J5.d_2 continuation, Object obj) {
        return new CategoryInsertTransaction(this.holder, this.entity, continuation);
    }

    @Override
    public final Object h(Object obj) {
        F5.a.d(obj);
        CategoryDaoHolder dao = (CategoryDaoHolder) this.holder.value;
        CategoryEntity entity = this.entity;
        AppDB database = (AppDB) dao.database;
        database.c();
        database.e();
        try {
            ((A4.b_2) dao.updateAdapter).q(entity);
            database.t();
        } finally {
            database.p();
        }
        return F5.y_2.a;
    }
}
