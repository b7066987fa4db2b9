package garverex.com.autorickshawfarecalculator;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//This class decodes polyline data and extract routes details from google maps API response.
public class DirectionsDecoder {
    //This method decodes polyline data into LatLng objects(Lat. and Lng. that helps map fnc show routes)
    private List decodePolyline(String encodedPolyline) {

        List<LatLng> polylinePath = new ArrayList<LatLng>();
        int indexCol = 0;
        // Format: each value is a zigzag-encoded delta in 5-bit chunks, with 63 added to every
        // chunk.
        int polylineLength = encodedPolyline .length();
        // Running totals in units of 1e-5 degrees; every point adds its delta to the one before.
        int latitude = 0;
        int longitude = 0;

        while (indexCol < polylineLength) {
            // Loop through the polyline path string checking ASCII codes
            int decodeStep;
            int valueShifter = 0;
            int computedVal = 0;

            // For latitude
            do {
                // Reduce the value of decode step by "63" to remove ASCII transform and collect the "last" five bits
                decodeStep = encodedPolyline.charAt(indexCol++) - 63;

                //Adding lower "final" bit then appending larger "prior" bits
                computedVal |= (decodeStep & 0x1f) << valueShifter;
                valueShifter += 5;

                //Continue while the chunk value is >= 32
            } while (decodeStep >= 0x20);

            // Lowest bit marks a negative value
            if ((computedVal & 1) != 0) {
                // Negative values are stored inverted
                latitude += ~(computedVal >> 1);
            } else {
                latitude += (computedVal >> 1);
            }
            // Reset before longitude, or its chunks would be ORed on top of the latitude bits.
            valueShifter = 0;
            computedVal = 0;

            // For longitude
            do {
                decodeStep = encodedPolyline .charAt(indexCol++) - 63;
                computedVal |= (decodeStep& 0x1f) << valueShifter;
                valueShifter += 5;
            } while (decodeStep >= 0x20);
            if ((computedVal & 1) != 0) {
                longitude += ~(computedVal>> 1);
            } else {
                longitude += (computedVal>> 1);
            }
            // Dividing by 1E5 gives degrees, e.g. 3850000 becomes 38.5.
            polylinePath.add(new LatLng(latitude / 1E5, longitude / 1E5));
        }
        return polylinePath;
    }

    //Actual method which parses API response and extract details about route.
    //It internally calls #decodePolyline() to retrieve route coordinates.
    public List parseRoutes(JSONObject jObject) {
        //Routes is list of list which hold waypoints which represents route.
        List<List<HashMap<String, String>>> routes = new ArrayList<List<HashMap<String, String>>>();
        try {
            JSONArray jRoutes = jObject.getJSONArray("routes");
            //Iterating all routes available from API response.
            for (int i = 0; i < jRoutes.length(); i++) {
                JSONArray jLegs = ((JSONObject) jRoutes.get(i)).getJSONArray("legs");
                //one starting waypoint to ending point
                List<HashMap<String, String>> path = new ArrayList<HashMap<String, String>>();
                //A route may have many legs, iterating them too.
                for (int j = 0; j < jLegs.length(); j++) {
                    JSONArray jSteps = ((JSONObject) jLegs.get(j)).getJSONArray("steps");
                    //Decoding the polyline of each step of the current leg
                    //which we extract in a loop
                    for (int k = 0; k < jSteps.length(); k++) {
                        String polyline = "";
                        // Only the step polylines are decoded, so the detail of the drawn path
                        // follows the steps.
                        polyline = (String) ((JSONObject) ((JSONObject) jSteps.get(k)).get("polyline")).get("points");
                        List<LatLng> listofWayPoints = decodePolyline(polyline);
                        for (int p = 0; p < listofWayPoints.size(); p++) {
                            HashMap<String, String> hm = new HashMap<String, String>();
                            hm.put("lat", Double.toString(listofWayPoints.get(p).latitude));
                            hm.put("lng", Double.toString(listofWayPoints.get(p).longitude));
                            path.add(hm);
                        }
                    }
                }
                // One entry per route, holding the points of all its legs.
                routes.add(path);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
        // If parsing fails, the routes finished so far are returned, possibly an empty list.
        return routes;
    }
}
