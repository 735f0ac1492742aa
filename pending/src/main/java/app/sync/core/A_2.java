package app.sync.core;

import kotlinx.serialization.Serializable;

@Serializable(with = B_2.class)
public abstract class A_2 extends j_2 {

    /**
     * Text form of the value, also returned by {@link #toString()}.
     */
    public abstract String e();

    public static final z_2 Companion = new z_2();

    /**
     * toString delegates to e(), so subclasses define their text form only once.
     */
    @Override
    public String toString() {return e();}
}
