/*
 * Final subclass of b_2 that only forwards both constructor arguments to the superclass
 * constructor.
 */
package app.sync.core;

import app.purchase.PlaceholderListener;

public final class a extends b_2 {
    public a(h_2 abstractJsonTreeEncoder, PlaceholderListener nodes) {super(abstractJsonTreeEncoder, nodes);}
}
