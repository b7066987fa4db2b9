package garverex.com.autorickshawfarecalculator;

import android.location.Location;

import com.google.android.gms.location.places.Place;

//This class builds url required to fetch route details from google maps server.
public class DirectionsUrlBuilder {
    // Costructs url which later used to fetch data from google maps server.
    protected String buildDirectionsUrl(Location startingLocation, Place endPlace){
                // Origin comes from the device location and destination from the picked place's
                // coordinates.
                // The service address is a setting, "directions.url", so a run can point it at another server.
                String strUrl = System.getProperty("directions.url", "https://maps.googleapis.com/maps/api/directions/json") + "?origin="+startingLocation.getLatitude();
                strUrl += ",";
                strUrl += startingLocation.getLongitude();
                strUrl += "&destination=";
                strUrl += endPlace.getLatLng().latitude;
                strUrl += ",";
                strUrl += endPlace.getLatLng().longitude;
                // alternatives=true asks for several routes so the fastest and shortest can
                // differ.
                strUrl += "&alternatives=true";
                strUrl += "&key=YOUR_API_KEY";
                // departure_time=now is needed for duration_in_traffic, which the route finders
                // read.
                strUrl += "&departure_time=now";
                strUrl += "&mode=driving";

        return strUrl;
    }
}
