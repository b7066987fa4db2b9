/*
 * Lets the user set a start and an end point, works out the start city and its fare rates, and
 * leaves fare calculation to button listeners. A GoogleApiClient is connected in onStart and
 * disconnected in onStop. When it connects, onConnected fetches the last known location,
 * setCityFromLocation reverse-geocodes it into startCity, and resolveFareForCity looks up
 * currentFare. PlacePicker results come back through onActivityResult: a start place feeds the
 * same path, and an end place goes to showEndPlaceAddress.
 */
package garverex.com.autorickshawfarecalculator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.SphericalUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements
											GoogleApiClient.ConnectionCallbacks,
											GoogleApiClient.OnConnectionFailedListener{

	/**
	 * Built once in onCreate. onStart connects it and onStop disconnects it, and onConnected runs
	 * only after a connect succeeds.
	 */
	private GoogleApiClient apiClient;
	/**
	 * Null until a location is known. onConnected fetches one only while this is null; otherwise
	 * it re-resolves the fare for the known city.
	 */
	Location currentLocation = null;
	/**
	 * Set from the end PlacePicker result in onActivityResult.
	 */
	Place endPlace = null;
	private Place startPlace = null;
	private boolean locationFlag = false;
	private Button startLocationButton = null;
	private Button endLocationButton = null;	
	private TextView startLocationView = null;
	private TextView endLocationView = null;
	private double startLatitude = 0;
	private double startLongitude = 0;
	private double endLatitude = 0;
	private double endLongitude = 0;
	private Button calculateFareButton = null;
	private Button refreshStartLocationButton = null;
	private SearchCityListener startCityListener = null;
	private SearchCityListener endCityListener = null;
	/**
	 * The locality name with spaces replaced by underscores, for example "New Delhi" becomes
	 * "New_Delhi". It serves as the MyPrefsFile key, as the resource array name and as the
	 * startCity extra for the add-city screens.
	 */
	String startCity = null;
	/**
	 * Null when neither MyPrefsFile nor a resource array held a fare for startCity.
	 */
	FareInfo currentFare = null;
	int placeRequestCode = 1;
	int cityRequestCode = 2;
	int currentLocationRequestCode = 1;
	int endLocationRequestCode = 2;
	private com.google.android.gms.location.places.a.c placeResult = null;
	/**
	 * The same MyPrefsFile store that AddCity and EditFareDetails read, holding one JSON string
	 * per underscored city key.
	 */
	SharedPreferences prefs = null;
	
	
	/**
	 * Parses the JSON string saved under startCity into currentFare. A JSONException is swallowed
	 * and leaves currentFare null, while a NullPointerException is passed on, and
	 * resolveFareForCity takes it to mean that no fare is saved.
	 */
	private void loadFareFromPrefs(){
		try {
			JSONObject cityObject = new JSONObject(prefs.getString(startCity, null));
			currentFare = new FareInfo((Float.parseFloat(cityObject.getString("MinFare"))), (Float.parseFloat(cityObject.getString("MinDistance"))), (Float.parseFloat(cityObject.getString("RatePerKM"))), (Float.parseFloat(cityObject.getString("NightRate"))),cityObject.getString("NightRateTiming"));
		} catch (JSONException e) {
		} catch (NullPointerException e2){
			throw e2;
		}
	}
	
	/**
	 * Clears currentFare first, so a failed lookup leaves null rather than the previous city's
	 * fare. The order of lookup is the saved fare in MyPrefsFile, then a string array named
	 * startCity, then the add-city screens.
	 */
	final void resolveFareForCity(){
			currentFare  = null;				
			try{
					loadFareFromPrefs();
				}
			catch (NullPointerException e2){
							try{
								// getIdentifier gives 0 when no array has that name.
								// getStringArray(0) then throws Resources.NotFoundException, which
								// leads to the add-city screens.
								String[] currentFareArray = this.getResources().getStringArray(this.getResources().getIdentifier(startCity, "array",this.getPackageName()));
								
								currentFare = new FareInfo(currentFareArray, startCity);
							}
							catch (Resources.NotFoundException e){
								SharedPreferences prefs2 = getSharedPreferences("MyPrefsFile2", MODE_PRIVATE);
								// Until NeverShowAddCityInfo is saved in MyPrefsFile2, the
								// AddCityInfo screen comes before AddCity. Either screen is
								// started for a result with request code 1 and receives startCity.
								if (prefs2.getString("NeverShowAddCityInfo", null) == null){
									Intent addCityInfoIntent = new Intent(this, AddCityInfo.class);
									addCityInfoIntent.putExtra("startCity", startCity);
									startActivityForResult(addCityInfoIntent, 1);
								}else{
												Intent addCityIntent = new Intent(this, AddCity.class);
												addCityIntent.putExtra("startCity", startCity);
												startActivityForResult(addCityIntent, 1);				
								}
							}
				
			}		
		}
		
	  /**
	   * Creates a square bounding box around a location that extends {@code distance} meters
	   * from the center to the north, south, east and west.
	   */
	  public LatLngBounds computeBounds(LatLng center, double distance) {
	    // The corners lie on the diagonals, so they are distance times the square root of 2 away,
	    // at bearings 225 and 45. For a distance of 1000 that is about 1414 m, which puts the
	    // southwest corner about 1000 m south and 1000 m west of the center.
	    LatLng southwest = SphericalUtil.computeOffset(center, Math.sqrt(2.0) * distance, 225);
	    LatLng northeast = SphericalUtil.computeOffset(center, Math.sqrt(2.0) * distance, 45);
	    return new LatLngBounds(southwest, northeast);
	  }
	
	@Override
	public void onConnectionSuspended(int cause) {
		
	}
	
	/**
	 * Sets startCity from the geocoded locality and writes a display address into textView. With
	 * no place, the text is every address line joined by newlines. With a place, the text is its
	 * name alone if the name already contains the address, or else the address followed by the
	 * name. An empty geocoder result changes nothing, and an IOException shows a message instead.
	 */
	protected void setCityFromLocation(Location location, TextView textView, Place place){
	        Geocoder geocoder;		
	        List<Address> addresses;
	        geocoder = new Geocoder(this, Locale.getDefault());		
	        try {
				// Geocoder does network I/O here on the main thread, which the StrictMode policy
				// set in onCreate permits.
				addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
				
				if(addresses != null && addresses.size() > 0 )
				{
					startCity  = addresses.get(0).getLocality();
					
					if (place == null){
						Address add = addresses.get(0);

					 StringBuilder objStringBuilder = new StringBuilder();

					 // getMaxAddressLineIndex is inclusive, hence <=. It is -1 when the address
					 // has no lines, and the text is then empty.
					 for(int i = 0 ; i<=add.getMaxAddressLineIndex();i++)
					 objStringBuilder.append(add.getAddressLine(i))
					   .append('\n');
					 
					 textView.setText(objStringBuilder.toString());
					}else if (place.getName().toString().contains(place.getAddress().toString())){
						textView.setText(place.getName());
					}else{
						textView.setText(place.getAddress() + " " + place.getName());
					}					
					
					// If the locality is unknown, use a placeholder city name
					if (startCity == null){
						startCity = "Unknown CITY";
					}
					
					// The placeholder is applied before this replacement, so "Unknown CITY" also
					// becomes the key "Unknown_CITY" before the fare lookup.
					startCity = startCity.replace(' ', '_');
					resolveFareForCity();
				}
			} catch (IOException e) {
				e.printStackTrace();
				textView.setText("Could not look up the address of this place. Check the network and try again.");
			}
		
	}
	
	@Override
	public void onConnected(Bundle connectionHint) {

		// With no location yet, the fetch path sets startCity and resolves the fare. After a
		// reconnect, the already known startCity is resolved again instead.
		if (currentLocation == null){
				fetchCurrentLocation();
			}
		
		else if (startCity != null){
			startCity = startCity.replace(' ', '_');
		    resolveFareForCity();	
		}

	}
	
	
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		
	}

	// Setting displayed address to the end location using the place object by picker
	protected void showEndPlaceAddress(Place place, TextView newEndLocationView)
	{	
		// The text is written to the endLocation view found here. The geocoder result serves only
		// as a check: the text is set only when at least one address comes back, and it follows
		// the same name and address rule as setCityFromLocation.
		TextView locationView = (TextView) findViewById(R.id.endLocation);	
		Geocoder geocoder;		
        List<Address> addresses;
        geocoder = new Geocoder(this, Locale.getDefault());
        try {
			addresses = geocoder.getFromLocation(place.getLatLng().latitude, place.getLatLng().longitude, 1);
			
			if(addresses != null && addresses.size() > 0 )
			{
				if (place.getName().toString().contains(place.getAddress().toString())){
						locationView.setText(place.getName());
				}else{
					locationView.setText(place.getAddress() + " " + place.getName());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	

	
	// Call the below method once the client is connected
	protected void fetchCurrentLocation(){			
		 // Gets the last known location from the fused location provider,
		
			// Check if the app has the relevant permission.
			
			if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				// Tell the user that app does not have permission
				startLocationView.setText("App does not have location permission. Either manually set Start Location"
						+ "or go into app settings on your phone and allow it to use location.");			
				// Returning leaves currentLocation null, so the next onConnected tries again.
				return;
			}
				
			// Runs only with a location permission; without one the location service refuses.
			currentLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
			
				// getLastLocation gives null when no fix is available, for example when location
				// services are off. The user is then told to enable them and refresh.
				if(currentLocation == null){
					Toast.makeText(this, "Enable location services and press Refresh Current Location", Toast.LENGTH_LONG).show();
					startLocationView.setText("Enable location services and press Refresh Current Location");
				}
				
				if(currentLocation != null){
					// startPlace selects the text rule in setCityFromLocation. When it is null,
					// the geocoded address lines are shown.
					setCityFromLocation(currentLocation, startLocationView, startPlace);
				}
		
	}
	
	 @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 	super.onActivityResult(requestCode, resultCode, data);
		 	
            // A result for request code 1111 finishes this activity. The checks below still run,
            // because they are separate ifs.
            if (requestCode == 1111) {
                
               finish();    
            }

		 	
	        if (requestCode == endLocationRequestCode) {
	          	            
	            if (resultCode == RESULT_OK) {
	                // The user has selected a place.
	                endPlace = PlacePicker.getPlace(this, data);

	                // Calls view function to show the address of this place.
	                showEndPlaceAddress(endPlace, endLocationView);
	                
	            } else if (resultCode == PlacePicker.RESULT_ERROR) {
	                // The picker return an error.
	            	PlacePicker.getStatus(this, data);
	            }
	        }
	        // The picked start place becomes a Location built from its coordinates, so
	        // setCityFromLocation can geocode it. Passing the place shows its name and address
	        // rather than the geocoded lines. currentLocation then becomes non-null, so a later
	        // onConnected re-resolves the fare instead of fetching the device location.
	        if (requestCode == currentLocationRequestCode){
                if (resultCode == RESULT_OK) {
                // The user has selected a place.
	                currentLocation = new Location("dummy location");	
	                currentLocation.setLatitude(PlacePicker.getPlace(this, data).getLatLng().latitude);
	                currentLocation.setLongitude(PlacePicker.getPlace(this, data).getLatLng().longitude);
	                setCityFromLocation(currentLocation,startLocationView, PlacePicker.getPlace(this, data));
	                
                } else if (resultCode == PlacePicker.RESULT_ERROR) {
                // The picker return an error.
            		PlacePicker.getStatus(this, data);
                }
	        	}
	    }
	
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
	    com.google.android.gms.ads.AdView mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
		
		StartupCheck startupCheck = new StartupCheck(this);
		startupCheck.run();
		
		// Instantiate Shared prefernces
		prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		
		startLocationView = (TextView) findViewById(R.id.startLocation);	
		refreshStartLocationButton = (Button) findViewById(R.id.refreshStartLocation);
		refreshStartLocationButton.setOnClickListener(new SearchCityListener(this));
		
		// Allow all operations on the main thread.
		
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
		
		// Creating a client which contains the listener for location services
		if (apiClient == null) {
	        // Built only while apiClient is null, with only the location API added. onStart
	        // connects it later.
	        apiClient = new GoogleApiClient.Builder(this)
	                .addConnectionCallbacks(this)
	                .addOnConnectionFailedListener(this)
	                .addApi(LocationServices.API)
	                .build();
	    }
				
		calculateFareButton = (Button) findViewById(R.id.calculateFareButton);
		calculateFareButton.setOnClickListener(new CalculateFareListener(this));
		
		startLocationButton = (Button) findViewById(R.id.startLocationButton);
		startLocationButton.setOnClickListener(new PlacePickerListener(this));
		
		endLocationButton = (Button) findViewById(R.id.endLocationButton);
		endLocationButton.setOnClickListener(new PlacePickerClickListener(this));
		
		}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.app_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		
		boolean returnValue;
		
		// Each handled item returns true to consume the click, and any other item goes to super.
		switch(item.getItemId()){
		
		case R.id.editCityFares:
				
				// Until NeverShowEditCityInfo is saved in MyPrefsFile2, the menu opens
				// EditCityInfo first instead of EditFareDetails.
				SharedPreferences preOpenOnce = getSharedPreferences("MyPrefsFile2", MODE_PRIVATE);
				if (preOpenOnce.getString("NeverShowEditCityInfo", null) == null){
						startActivity(new Intent(this, EditCityInfo.class));
				}else{
						startActivity(new Intent(this, EditFareDetails.class));
				}
				returnValue = true;
				break;
		case R.id.About:
			startActivity(new Intent(this, About.class));
			returnValue = true;
			break;
		default:
			returnValue = super.onOptionsItemSelected(item);
			break;	
		}
		
		return returnValue;
	}

	protected void onStart() {
		
		// Connect the location client

		apiClient.connect();
	    // Connect is requested before super.onStart, and onConnected follows once the connection
	    // is made.
	    super.onStart();
	    
	}
	
protected void onStop() {
		
		// Disconnecting the client invalidates it.
		
		apiClient.disconnect();
	    // After the disconnect, the connect in onStart must run again before onConnected can fetch
	    // a location.
	    super.onStop();
	}
	}
