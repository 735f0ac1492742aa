package app.repository;

import category.CategoryDaoHolder;
import com.fenbevik.lorrafen.data.database.AppDB;
import J3.ObjectHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * writes a whole category list in one call to dao.replaceAdapter, inside a single e()/p() span
 */
public final class CategoryListInsertTransaction extends L5.i implements R5.p_2 {
    public final ObjectHolder holder;
    public final List list;

    public CategoryListInsertTransaction(ObjectHolder objectHolder, ArrayList list, J5.d_2 continuation) {
        super(2, continuation);
        this.holder = objectHolder;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CategoryListInsertTransaction) b((J5.d_2) obj2, (b6.w_2) obj)).h(F5.y_2.a);
    }

    @Override
    public final J5.d_2 b(J5.d_2 continuation, Object obj) {
        // the cast back to ArrayList holds because the constructor accepts only an ArrayList
        return new CategoryListInsertTransaction(this.holder, (ArrayList) this.list, continuation);
    }

    @Override
    public final Object h(Object obj) {
        F5.a.d(obj);
        CategoryDaoHolder dao = (CategoryDaoHolder) this.holder.value;
        List list = this.list;
        AppDB database = (AppDB) dao.database;
        database.c();
        database.e();
        try {
            ((A4.b_2) dao.replaceAdapter).r(list);
            database.t();
        } finally {
            database.p();
        }
        return F5.y_2.a;
    }
}
