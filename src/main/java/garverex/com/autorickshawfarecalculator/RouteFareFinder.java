package garverex.com.autorickshawfarecalculator;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.places.Place;

import java.net.MalformedURLException;
import java.net.URL;

//This class tries to find minimum cost of traveling based on
//shortest distance and quick time travel parameters.
public class RouteFareFinder {

    //Stores result i.e. cost of traveling and distance and duration information
    private FareResult shortestRoute;
    private FareResult fastestRoute;
    /**
     * These start at zero, and zero means "not set yet" in the scan below.
     */
    private double fastestDuration = 0;
    private double fastestDistance = 0;
    private double shortestDistance = 0;
    private double shortestDuration = 0;

    //This constructor does most of the work. It retrieves route details(distance and time) from google maps server
    // and using this information and the fareInfo we get cost of traveling and store
    //the calculated FareResult objects.
    public RouteFareFinder(FareInfo fareInfo, Location startingLocation, Place endPlace, Context context) {
        URL url = null;
        try {
            DirectionsUrlBuilder directionsUrlBuilder = new DirectionsUrlBuilder();
            // If the URL is malformed, url stays null and fetchResponse fails when it opens the
            // stream.
            url = new URL(directionsUrlBuilder.buildDirectionsUrl(startingLocation, endPlace));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        DirectionsFetcher directionsFetcher = new DirectionsFetcher();

        //Results of fetched API response is present in the below var.
        directionsFetcher.fetchResponse(url);

        // When the fetch throws, the parser gets the text read so far, which may be empty.
        RouteParser routeParser = new RouteParser(directionsFetcher.getResponse(), context);

        for (int i = 0 ; i < routeParser.getRoutes().size(); i++){
            // Each route updates the fastest and shortest pair separately, so the distance and
            // duration kept always come from the same route.
            if(fastestDuration == 0){
                fastestDuration = routeParser.getRoutes().get(i).getDuration();
                fastestDistance = routeParser.getRoutes().get(i).getDistance();
            }
            else{
                if(fastestDuration > routeParser.getRoutes().get(i).getDuration()) {
                    fastestDuration = routeParser.getRoutes().get(i).getDuration();
                    fastestDistance= routeParser.getRoutes().get(i).getDistance();
                }
            }
            if(shortestDistance == 0){
                shortestDistance = routeParser.getRoutes().get(i).getDistance();
                shortestDuration = routeParser.getRoutes().get(i).getDuration();
            }
            else{
                if(shortestDistance> routeParser.getRoutes().get(i).getDistance()) {
                    shortestDistance = routeParser.getRoutes().get(i).getDistance();
                    shortestDuration= routeParser.getRoutes().get(i).getDuration();
                }
            }
        }
        // With no routes both results are built from zero distance and zero duration.
        shortestRoute = new FareResult(fareInfo, shortestDistance, shortestDuration);
        fastestRoute = new FareResult(fareInfo, fastestDistance, fastestDuration);

    }
    public FareResult getShortestRoute(){
        return shortestRoute;
    }
    public FareResult getFastestRoute(){
        return fastestRoute;
    }
}
