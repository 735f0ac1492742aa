/*
 * Dialog click listener that dismisses the dialog whichever button was pressed, ignoring which.
 */
package app.purchase;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
