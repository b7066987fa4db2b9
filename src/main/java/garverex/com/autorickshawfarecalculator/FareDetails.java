/*
 * Displays the cheapest and fastest route fares that arrive as intent extras, with a banner ad and
 * an interstitial ad. onCreate builds the interstitial, attaches its listener and starts the first
 * load before it fills the views. onBackPressed later shows that interstitial only if the load has
 * finished. The two route buttons and the new-fare button hand control to listeners bound to this
 * activity.
 */
package garverex.com.autorickshawfarecalculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class FareDetails extends Activity{

	// Private TextViews and Buttons
	private TextView cheapestFareView = null;
	private TextView cheapestDistanceView = null;
	private TextView cheapestTravelTimeView = null;
	private TextView cheapestNightFareView = null;
	private TextView cheapestNightTimingView = null;
	private TextView fastestFareView = null;
	private TextView fastestDistanceView = null;
	private TextView fastestTravelTimeView = null;
	private TextView fastestNightFareView = null;
	private TextView fastestNightTimingView = null;
	private Button spareButton = null;
	private Button newFareButton = null;
	private TextView whichCityView = null;
	private Button cheapestRouteButton = null;
	private Button fastestRouteButton = null;
	/**
	 * Created in onCreate, and both loadAd and onBackPressed use it, so neither may run before
	 * onCreate.
	 */
	InterstitialAd interstitialAd;	
	
	/**
	 * Starts MainActivity as a new screen without finishing this one.
	 */
	final void returnToMainActivity(){
		
		Intent myIntent = new Intent(this, MainActivity.class);
		startActivity(myIntent);
		
	}
	
	/**
	 * Builds a default request and loads it into the interstitial. onCreate calls this once, after
	 * the ad listener is attached.
	 */
	final void loadAd(){

		    AdRequest requestAd = new AdRequest.Builder().build();
			interstitialAd.loadAd(requestAd);
	}
	
	/**
	 * Back neither calls super nor finishes the activity. It only shows the interstitial when a
	 * load has completed, and does nothing otherwise.
	 */
	@Override
	public void onBackPressed(){
		if (interstitialAd.isLoaded()){
			interstitialAd.show();	
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.fare_details);
	    com.google.android.gms.ads.AdView mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    
	    // Instantiate the interstitial ad and its listener
		interstitialAd = new InterstitialAd(this);
	    interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	    // The listener is set before loadAd so that it receives the events of the first load.
	    interstitialAd.setAdListener(new FareDetailsAdListener(this));
	    loadAd();

		// Instantiating TextViews
		
		cheapestFareView = (TextView) findViewById(R.id.cheapestFare);
		cheapestNightFareView = (TextView) findViewById(R.id.cheapestNightFare);
		cheapestDistanceView = (TextView) findViewById(R.id.cheapestFareDistance);
		cheapestTravelTimeView = (TextView) findViewById(R.id.cheapestFareTravelTime);		
		cheapestNightTimingView = (TextView) findViewById(R.id.cheapestNightFareTiming);
		
		fastestFareView = (TextView) findViewById(R.id.fastestFare);
		fastestNightFareView = (TextView) findViewById(R.id.fastestNightFare);
		fastestDistanceView = (TextView) findViewById(R.id.fastestFareDistance);
		fastestTravelTimeView = (TextView) findViewById(R.id.fastestFareTravelTime);
		fastestNightTimingView = (TextView) findViewById(R.id.fastestNightFareTiming);
		
		
		whichCityView = (TextView) findViewById(R.id.whichCity);
				
		// Obtain fare details from previous Intent.
		Bundle extras = getIntent().getExtras();		

		extras.getString("CheapestFare");
		
		// Setting the strings acquired from Fare Description to various TextViews. Simple Data Flow here.
		
		whichCityView.setText("* Using Fare rates for " + extras.getString("CurrentCity"));
		
		
		// Each value is read from the extras by key. A missing key gives null, which the
		// concatenation shows as the text "null".
		cheapestFareView.setText("Fare(Rs): " + extras.getString("CheapestFare"));
		// get rather than getString returns the night fare as an Object, so it is shown through
		// String.valueOf whatever type was put into the extras.
		cheapestNightFareView.setText("Night Fare(Rs): " + extras.get("CheapestNightFare"));
		cheapestDistanceView.setText("Estimated Distance: " + extras.getString("CheapestDistance")+ " km");
		cheapestTravelTimeView.setText("Estimated Travel Time: " + extras.getString("CheapestTime")+ " mins");
		// Both cards read the same NightRateTiming key, so they always show the same timing.
		cheapestNightTimingView.setText("Timing for Night Fare:" + extras.getString("NightRateTiming"));
		
		fastestFareView.setText("Fare(Rs): " + extras.getString("FastestFare"));
		fastestNightFareView.setText("Night Fare(Rs): " + extras.get("FastestNightFare"));
		fastestDistanceView.setText("Estimated Distance: " + extras.getString("FastestDistance")+" km");
		fastestTravelTimeView.setText("Estimated Travel Time: " + extras.getString("FastestTime")+" mins");
		fastestNightTimingView.setText("Timing for Night Fare:" + extras.getString("NightRateTiming"));
		
		cheapestRouteButton = (Button) findViewById(R.id.cheapestFareRoute);
		
		// Launch cheapest route.
		
		cheapestRouteButton.setOnClickListener(new OpenCheapestRouteListener(this));
		fastestRouteButton = (Button) findViewById(R.id.fastestFareRoute);
		
		// Launch fastest route.
		
		fastestRouteButton.setOnClickListener(new OpenFastestRouteListener(this));
		
		newFareButton = (Button) findViewById(R.id.newFareButton);
		newFareButton.setOnClickListener(new FareDetailsToggleListener(this));
	}	
	}
