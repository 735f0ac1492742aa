/*
 * Final subclass of b_2 that only forwards both constructor arguments to the superclass
 * constructor.
 */
package app.sync.core;

import app.purchase.PlaceholderListener;

public final class p_2 extends b_2 {

    public p_2(h_2 abstractJsonTreeEncoder, PlaceholderListener nodes) {
        super(abstractJsonTreeEncoder, nodes);
    }
}
