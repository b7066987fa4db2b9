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

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user change the fares for an existing saved or predefined city. selectedCity holds the
 * underscored key of the city being edited, or null.
 */
public class EditFareDetails extends Activity implements OnItemSelectedListener{
		
		private Spinner citySpinner = null;
		EditText minFare = null;
		EditText minDistance = null;
		EditText extraKMRate = null;
		EditText nightRate = null;
		EditText nightRateTiming = null;
		Button save = null;
		String selectedCity = null;
		FareInfo currentFare = null;
		SharedPreferences prefs = null;
		
		protected Iterator savedCityKeys() {
			Iterator cityKeys = null;
			try {
				JSONObject cityList = new JSONObject(prefs.getAll());
				cityKeys = cityList.keys();
			} catch (NullPointerException e) {
				
			}  
			return cityKeys;
		}
		
		/**
		 * Returns null when the city has no saved entry or its JSON is malformed; onItemSelected
		 * then reads the bundled fare array instead.
		 */
		protected FareInfo loadFare(String cityName){
			FareInfo currentFare = null;
			
			try {
				JSONObject cityObject = new JSONObject(prefs.getString(cityName, null));
				currentFare = new FareInfo((Float.parseFloat(cityObject.getString("MinFare"))), (Float.parseFloat(cityObject.getString("MinDistance"))), (Float.parseFloat(cityObject.getString("RatePerKM"))), (Float.parseFloat(cityObject.getString("NightRate"))),cityObject.getString("NightRateTiming"));
			} catch (NullPointerException e2){
				
				e2.printStackTrace();
				currentFare  = null;
			} catch (JSONException e) {
				e.printStackTrace();
				currentFare = null;
			}
			
			return currentFare;			
		}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_fare_details);
		
		Button cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(new OpenMainActivityListener(this));
				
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
			String parsedKey = currentKey.replace("_", " ");
			savedKeysArrayList.add(parsedKey);
		}
		/* 
		 * Loop through all the predefined cities, if not present in saved keys, add them to cityNames arraylist */
		int z = 0;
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
		// Sorting comes before the placeholder is added, so the placeholder always stays first.
		Collections.sort(combinedCities);	
		
		/*Addition of No City Selected*/
		combinedCities.add(0, "No City Selected");
		
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, combinedCities);
		
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		city_spinner.setAdapter(dataAdapter);
		
		city_spinner.setOnItemSelectedListener(this);
		city_spinner.setOnLongClickListener(new CityDialogHelper(this, city_spinner));
		
		Bundle extras = getIntent().getExtras();
		
		save = (Button) findViewById(R.id.saveButton);
		minFare = (EditText) findViewById(R.id.minFare);
		minDistance = (EditText) findViewById(R.id.minDistance);
		extraKMRate = (EditText) findViewById(R.id.extraKmRate);
		nightRate = (EditText) findViewById(R.id.nighRate);	
		nightRateTiming = (EditText) findViewById(R.id.nighRateTiming);
        
        // Disable the save button initially
        save.setEnabled(false);    
        
        // SaveFareListener reads selectedCity; when it is null, the placeholder is showing.
        save.setOnClickListener(new SaveFareListener(this));
        
		/* TEXT WATCHER */
		FareInputWatcher textWatcher = new FareInputWatcher(this);
		minFare.addTextChangedListener(textWatcher);
		minDistance.addTextChangedListener(textWatcher);
		extraKMRate.addTextChangedListener(textWatcher);
        nightRate.addTextChangedListener(textWatcher);
        nightRateTiming.addTextChangedListener(textWatcher);
      
        
        }
		
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			// On selecting a spinner item
			if (!parent.getItemAtPosition(pos).toString().equals("No City Selected")) {
				// Spaces become underscores to rebuild the key used in preferences and resource
				// names.
				selectedCity = parent.getItemAtPosition(pos).toString().replace(" ", "_");//Spaces are stored as underscores in keys
				FareInfo loadedFare =  loadFare(selectedCity);
				
				// If city doesnot exist in preferences select it from Fare Array resource
				if (loadedFare == null){
					
					// As in AddCity, a city with no readable saved fare and no array named after
					// its key leaves the form and currentFare as they are.
					try{
					String[] currentFareArray = this.getResources().getStringArray(this.getResources().getIdentifier(selectedCity, "array",this.getPackageName()));
					
					loadedFare = new FareInfo(currentFareArray, selectedCity);
					}catch (Resources.NotFoundException e){
						return;
					}
				}

				// The timing is set first: the watcher rebuilds currentFare from the form as each field is set,
				// so the values are read from the fare just loaded.
				nightRateTiming.setText(String.valueOf(loadedFare.getNightRateTiming()));
				minFare.setText(String.valueOf(loadedFare.getMinFare()));
				minDistance.setText(String.valueOf(loadedFare.getMinDistance()));
				extraKMRate.setText(String.valueOf(loadedFare.getRatePerKm()));
				nightRate.setText(String.valueOf(loadedFare.getNightRate()));
				
				
			}else{
				
				// Choosing the placeholder clears the form and the selected city, so nothing
				// refers to a stale city.
				selectedCity = null;
				
				minFare.setText("");
				minDistance.setText("");
				extraKMRate.setText("");
				nightRate.setText("");
				nightRateTiming.setText("");

			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
	}
