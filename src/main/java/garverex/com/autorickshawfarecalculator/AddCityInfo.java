/*
 * Shows an explanation screen before fares are added for a city that has neither a saved fare nor
 * a bundled one. Both of its buttons get listeners that receive the launching intent's extras,
 * which carry startCity from MainActivity.
 */
package garverex.com.autorickshawfarecalculator;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class AddCityInfo extends Activity {
	
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);	
		
		setContentView(R.layout.add_city_info);
        
		Button okButton = (Button) findViewById(R.id.ok);
        Button neverShowAgainButton = (Button) findViewById(R.id.neverShowAgain);
        
        Bundle extras = getIntent().getExtras();
        
        okButton.setOnClickListener(new AddCityInfoOpenListener(this, extras));
        neverShowAgainButton.setOnClickListener(new AddCityInfoDismissListener(this, extras));
		}
		
		
	}
