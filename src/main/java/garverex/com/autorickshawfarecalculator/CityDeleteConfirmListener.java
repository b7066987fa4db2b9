/*
 * Forwards a confirm press to CityDialogHelper.deleteCity, passing the editor and the row id
 * captured when this listener was built. The pressed button index is not passed on.
 */
package garverex.com.autorickshawfarecalculator;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class CityDeleteConfirmListener implements DialogInterface.OnClickListener {

    final CityDialogHelper dialogHelper;
    final SharedPreferences.Editor editor;
    final long rowId;

    CityDeleteConfirmListener(CityDialogHelper dialogHelper, SharedPreferences.Editor editor, long rowId) {
        this.dialogHelper = dialogHelper;
        this.editor = editor;
        this.rowId = rowId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogHelper.deleteCity(editor,dialog, rowId);
    }
}
