/*
 * Closes the About screen by finishing that activity when the attached view is clicked.
 */
package garverex.com.autorickshawfarecalculator;

import android.view.View;

class AboutCloseListener implements View.OnClickListener {

    final About about;

    AboutCloseListener(About about) {
        this.about = about;
    }

    @Override
    public void onClick(View v) {
        this.about.finish();
    }
}
