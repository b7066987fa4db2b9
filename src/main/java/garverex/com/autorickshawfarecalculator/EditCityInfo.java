/*
 * Shows an explanation screen that MainActivity's menu opens before EditFareDetails, until
 * NeverShowEditCityInfo is saved in MyPrefsFile2. The OK button and the never-show button each get
 * a listener bound to this activity.
 */
package garverex.com.autorickshawfarecalculator;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class EditCityInfo extends Activity{
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);	
			setContentView(R.layout.edit_city_info);
	        Button okButton = (Button) findViewById(R.id.ok);
	        Button neverShowAgainButton = (Button) findViewById(R.id.neverShowAgain);
	        Bundle extras = getIntent().getExtras();
	        okButton.setOnClickListener(new OpenEditFareListener(this));
	        neverShowAgainButton.setOnClickListener(new SaveNeverShowListener(this));
			
	}

}
