/*
 * Forwards a press on the delete dialog's cancel button to CityDialogHelper.cancelDelete, passing
 * the preferences editor captured at construction and the dialog that was pressed.
 */
package garverex.com.autorickshawfarecalculator;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class CityDeleteCancelListener implements DialogInterface.OnClickListener {

    final CityDialogHelper helper;
    final SharedPreferences.Editor editor;

    CityDeleteCancelListener(CityDialogHelper helper, SharedPreferences.Editor editor) {
        this.helper = helper;
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        helper.cancelDelete(editor,dialog);
    }
}
