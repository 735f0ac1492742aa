package app.repository;

import category.CategoryDaoHolder;
import category.CategoryEntity;
import com.fenbevik.lorrafen.data.database.AppDB;
import J3.ObjectHolder;

/**
 * writes one CategoryEntity through dao.replaceAdapter; holder.value must be a CategoryDaoHolder
 */
public final class CategoryReplaceTransaction extends L5.i implements R5.p_2 {
    public final ObjectHolder holder;
    public final CategoryEntity entity;

    public CategoryReplaceTransaction(ObjectHolder objectHolder, CategoryEntity categoryEntity, J5.d_2 continuation) {
        super(2, continuation);
        this.holder = objectHolder;
        this.entity = categoryEntity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is the continuation passed to b and obj is cast to b6.w_2
        return ((CategoryReplaceTransaction) b((J5.d_2) obj2, (b6.w_2) obj)).h(F5.y_2.a);
    }

    @Override
    public final J5.d_2 b(J5.d_2 continuation, Object obj) {
        return new CategoryReplaceTransaction(this.holder, this.entity, continuation);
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
            ((A4.b_2) dao.replaceAdapter).q(entity);
            database.t();
        } finally {
            database.p();
        }
        return F5.y_2.a;
    }
}
