/*
 * Callbacks a panel's host implements for enable, reset, confirm and loading signals.
 */
package app.purchase;

public interface PanelCallback {
    public void setEnabledState(boolean enabled);

    public void onReset();

    public void onConfirm();

    public void setLoading(boolean loading);
}
