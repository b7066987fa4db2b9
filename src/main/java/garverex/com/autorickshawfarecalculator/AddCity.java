package garverex.com.autorickshawfarecalculator;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for entering fares for a city not in the saved or bundled lists; the spinner lets the
 * user copy another city's rates into the form as a starting point.
 */
public class AddCity extends Activity implements OnItemSelectedListener{
		
		private TextView cityNameView = null;
		private Spinner citySpinner = null;
		EditText minFare = null;
		EditText minDistance = null;
		EditText extraKMRate = null;
		EditText nightRate = null;
		EditText nightRateTiming = null;
		Button save = null;
		private Button cancel = null;
		FareInfo currentFare = null;
		SharedPreferences prefs = null;
		
		protected Iterator savedCityKeys() {
			Iterator cityKeys = null;
			try {
				// Every entry in "MyPrefsFile" is treated as a city key whose value is a JSON fare
				// string, so any other key stored here would show up as a city in the spinner.
				JSONObject cityList = new JSONObject(prefs.getAll());
				cityKeys = cityList.keys();
			} catch (NullPointerException e) {
				
			}  
			// Stays null only if the constructor throws NullPointerException; onCreate calls
			// hasNext on the result without a check.
			return cityKeys;
		}
		
		/**
		 * Returns null when the city has no saved entry or its JSON is unreadable, so the caller
		 * can fall back to the bundled fare array.
		 */
		protected FareInfo loadFare(String cityName){
			FareInfo currentFare = null;
			
			try {
				// A missing key gives a null string here, and the JSONObject constructor then
				// fails; that failure is what sends the caller to the resource fallback.
				JSONObject cityObject = new JSONObject(prefs.getString(cityName, null));
				// Fare numbers are stored as strings, so each is read with getString and then
				// parsed; a non-numeric value throws NumberFormatException, which nothing here
				// catches.
				currentFare = new FareInfo((Float.parseFloat(cityObject.getString("MinFare"))), (Float.parseFloat(cityObject.getString("MinDistance"))), (Float.parseFloat(cityObject.getString("RatePerKM"))), (Float.parseFloat(cityObject.getString("NightRate"))),cityObject.getString("NightRateTiming"));
				
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NullPointerException e2){
				
			}
			
			return currentFare;			
		}
		
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_city);

		com.google.android.gms.ads.AdView mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
	    AdRequest adRequest1 = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest1);
	    
		
		// Obtain a spinner object and define predefined cities and empty arraylist
	    Spinner city_spinner = (Spinner) findViewById(R.id.spinner);
		
		String[] predefinedCities = this.getResources().getStringArray(R.array.predefined_cities);
		ArrayList<String> cityNames = new ArrayList<String>();
				
		// Getting SharedPreferences
		prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		Iterator cityKeys = savedCityKeys();
		
		// Create a list for saved keys
		List<String> savedKeysArrayList = new ArrayList<String>();
		
		while (cityKeys.hasNext()){
			String currentKey = (String) cityKeys.next();
			// Keys store spaces as underscores; they are turned back into spaces so they match the
			// display names in predefined_cities.
			String parsedKey = currentKey.replace("_", " ");
			savedKeysArrayList.add(parsedKey);
		}
		/* 
		 * Loop through all the predefined cities, if not present in saved keys, add them to cityNames arraylist */
		int z = 0;
		// Predefined cities that already have a saved entry are skipped, so each city appears only
		// once in the list.
		for (int i = 0; i < predefinedCities.length; i++){
			boolean isPresent= false;
			for (int j=0; j < savedKeysArrayList.size(); j++){
				if (predefinedCities[i].equals(savedKeysArrayList.get(j))){
					isPresent = true;
					break;
				}
			}
			
			if (!isPresent){
				cityNames.add(z, predefinedCities[i]);
				z++;
			}

		}
				
	
		ArrayList<String> combinedCities = new ArrayList<String>();
		/*Combine saved Keys and cityNames */	
		combinedCities.addAll(savedKeysArrayList);
		combinedCities.addAll(cityNames);
		// Sorting happens before the placeholder is inserted, so "No City Selected" always stays
		// at position 0.
		Collections.sort(combinedCities);	
		
		/*Addition of No City Selected*/
		combinedCities.add(0, "No City Selected");
		
		// Setting up Arraylist and Arrayadapter
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, combinedCities);		
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		city_spinner.setAdapter(dataAdapter);		
		city_spinner.setOnItemSelectedListener(this);
		
		Bundle extras = getIntent().getExtras();
		// The caller must pass "startCity" in the extras; if it is missing, getString returns null
		// and this line throws.
		String startCityName = extras.getString("startCity").replace("_", " ");
		
		cityNameView = (TextView) findViewById(R.id.cityName);
		cityNameView.setText(startCityName);
		
		save = (Button) findViewById(R.id.saveButton);
		cancel = (Button) findViewById(R.id.cancelButton);
		
		minFare = (EditText) findViewById(R.id.minFare);
		minDistance = (EditText) findViewById(R.id.minDistance);
		extraKMRate = (EditText) findViewById(R.id.extraKmRate);
		nightRate = (EditText) findViewById(R.id.nighRate);	
		nightRateTiming = (EditText) findViewById(R.id.nighRateTiming);
        
        // Disable the save button initially
        save.setEnabled(false);    
        
        save.setOnClickListener(new AddCitySaveListener(this, extras));
        cancel.setOnClickListener(new OpenMainActivityListener(this));
        
		/*TEXT WATCHER*/
		AddCityTextWatcher currentTextWatcher = new AddCityTextWatcher(this);
		minFare.addTextChangedListener(currentTextWatcher);
		minDistance.addTextChangedListener(currentTextWatcher);
		extraKMRate.addTextChangedListener(currentTextWatcher);
        nightRate.addTextChangedListener(currentTextWatcher);
        nightRateTiming.addTextChangedListener(currentTextWatcher);
      
        
        }
		
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			// On selecting a spinner item
			if (!parent.getItemAtPosition(pos).toString().equals("No City Selected")) {
				// Turns the display name back into the stored key form, for example "New Delhi"
				// becomes "New_Delhi".
				String cityName = parent.getItemAtPosition(pos).toString().replace(" ", "_");//Spaces are stored as underscores in keys
				FareInfo loadedFare =  loadFare(cityName);
				
				// If city doesnot exist in preferences select it from Fare Array resource
				if (loadedFare == null){
					try{
						// The resource array must be named exactly like the underscored key. If it
						// is missing, the form and currentFare are left as they are.
						String[] currentFareArray = this.getResources().getStringArray(this.getResources().getIdentifier(cityName, "array",this.getPackageName()));
						loadedFare = new FareInfo(currentFareArray, cityName);
						}
						catch (Resources.NotFoundException e){
							return;
						}
				}
				// Set all the previous values
				// The timing is set first: the watcher rebuilds currentFare from the form as each field is set,
				// so the values are read from the fare just loaded.
				nightRateTiming.setText(String.valueOf(loadedFare.getNightRateTiming()));
				minFare.setText(String.valueOf(loadedFare.getMinFare()));
				minDistance.setText(String.valueOf(loadedFare.getMinDistance()));
				extraKMRate.setText(String.valueOf(loadedFare.getRatePerKm()));
				nightRate.setText(String.valueOf(loadedFare.getNightRate()));
				
			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
	}
