/*
 * Abstract serializable root that is serialized with n_2 and reached through companion i.
 */
package app.sync.core;

import kotlinx.serialization.Serializable;

@Serializable(with = n_2.class)
public abstract class j_2 {
    public static final i Companion = new i();
}
