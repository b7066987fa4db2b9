/*
 * Forwards a dialog button press to CityDialogHelper.deleteCityWithContext, passing the stored
 * editor, the dialog and the Context given at construction. The pressed button index is not passed
 * on.
 */
package garverex.com.autorickshawfarecalculator;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class CityDeleteContextListener implements DialogInterface.OnClickListener {

    final CityDialogHelper helper;
    final SharedPreferences.Editor editor;
    final Context context;

    CityDeleteContextListener(CityDialogHelper helper, SharedPreferences.Editor editor, Context context) {

        this.helper = helper;
        this.editor = editor;
        this.context = context;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        helper.deleteCityWithContext(editor,dialog,context);
    }
}
