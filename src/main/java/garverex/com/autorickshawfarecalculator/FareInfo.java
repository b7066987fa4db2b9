/*
 * Holds one city's fare settings as four numbers plus a timing string. It can be built from values
 * that are already parsed, or from a positional string array whose elements are parsed in a fixed
 * order. The getters return the stored values unchanged.
 */
package garverex.com.autorickshawfarecalculator;

import android.util.SparseArray;

//This class represents fare details entered by user.
public class FareInfo {
    private String cityName = "NA";
    private float minFare = 0;
    private float minDistance = 0;
    private float ratePerKm = 0;
    private float nightRate = 0;
    /**
     * Both constructors overwrite this field, so it is null only when null is passed in or when
     * the array has no fifth element.
     */
    private String nightRateTiming = null;

    //Set all the data directly.
    protected FareInfo(float minFare, float minDistance, float ratePerKm, float nightRate, String nightRateTiming) {
        this.minFare = minFare;
        this.minDistance = minDistance;
        this.ratePerKm = ratePerKm;
        this.nightRate = nightRate;
        this.nightRateTiming = nightRateTiming;
    }

    //Constuct this object with fareDetails array
    //and the city name as key.
    protected FareInfo(String[] fareDetails,String key) {
        cityName = key;
        SparseArray<String> fare = toSparseArray(fareDetails);
        // Array positions are fixed: 0 minimum fare, 1 minimum distance, 2 rate per km, 3 night
        // rate, 4 timing. For example, {"25","1.5","12","1.5","N/A"} gives 25.0, 1.5, 12.0, 1.5
        // and "N/A". A missing position from 0 to 3 yields null and parseFloat throws, while extra
        // elements are ignored.
        this.minFare = Float.parseFloat(fare.get(0));
        this.minDistance = Float.parseFloat(fare.get(1));
        this.ratePerKm = Float.parseFloat(fare.get(2));
        this.nightRate = Float.parseFloat(fare.get(3));
        this.nightRateTiming = fare.get(4);
    }

    protected float getNightRate() {
        return nightRate;
    }
    //Converts arrays(that basically holds fare details)
    //to sparse array.
    protected SparseArray toSparseArray(String[] fare) {
        SparseArray<String> fareMap = new SparseArray<String>(fare.length);
        for (int n = 0; n < fare.length; n++){
            fareMap.put(n, fare[n]);
        }
        return fareMap;
    }

    protected String getNightRateTiming() {
        return nightRateTiming;
    }

    protected float getMinFare() {
        return minFare;
    }

    protected float getMinDistance() {
        return minDistance;
    }

    protected float getRatePerKm() {
        return ratePerKm;
    }
}
