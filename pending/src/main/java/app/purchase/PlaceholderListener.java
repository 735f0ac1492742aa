/*
 * Empty final implementation of J5.i that adds no members.
 */
package app.purchase;

public final class PlaceholderListener implements J5.i {
}
