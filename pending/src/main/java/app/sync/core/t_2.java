/*
 * Singleton A_2 whose text form is always the literal null; INSTANCE is built in the static
 * initializer, and serializer() takes its serializer from a lazy value on first call.
 */
package app.sync.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

/**
 * Shared instance for the JSON {@code null} element.
 */
@Serializable(with = u_2.class)
public final class t_2 extends A_2 {
    public static final t_2 INSTANCE;

    static {
        t_2 instance = new t_2();
        INSTANCE = instance;
    }

    @Override
    public final String e(){return "null";}

    public final KSerializer serializer() {return (KSerializer) q.getValue();}

    /**
     * PUBLICATION mode lets threads racing on the first call each run l_2.y, but every caller gets
     * the first value stored.
     */
    public static final Lazy q =
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, l_2.y);

}
