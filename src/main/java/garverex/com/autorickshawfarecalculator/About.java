package garverex.com.autorickshawfarecalculator;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

/**
 * Tells what the app does; its close button returns to the screen that opened it.
 */
public class About extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        Button closeButton = (Button) findViewById(R.id.closeButton);
        // The listener gets this activity so the close button can finish it, which is what returns
        // to the opening screen.
        closeButton.setOnClickListener(new AboutCloseListener(this));
    }
}
