/*
 * Shows the route-not-found screen with a banner ad, and gives the new-route button to a listener
 * bound to this activity.
 */
package garverex.com.autorickshawfarecalculator;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class RouteNotFound extends Activity{
	
	
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.route_not_found);
		
		// The banner loads with a default request built here. The screen keeps no other state.
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest1 = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest1);
	    
	    Button newRouteButton = (Button) findViewById(R.id.newRoute);
	    newRouteButton.setOnClickListener(new RouteNotFoundClickListener(this));
		}
}
