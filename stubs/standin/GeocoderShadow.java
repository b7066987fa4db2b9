// Stand-in for the geocoding server behind android.location.Geocoder, as a Robolectric shadow
// (named in robolectric.properties): a point within 30 km of a city centre of the table below gets
// that city, the nearest one, as its locality; anywhere else gets an address with no locality.
package standin;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class GeocoderShadow {

    static final double RANGE = 30000;

    static final Object[][] CITIES = {
            {"Bengaluru", 12.9716, 77.5946},
            {"Chennai", 13.0827, 80.2707},
            {"Hyderabad", 17.3850, 78.4867},
            {"Jaipur", 26.9124, 75.7873},
            {"Mumbai", 19.0760, 72.8777},
            {"Navi Mumbai", 19.0330, 73.0297},
            {"New Delhi", 28.6139, 77.2090},
            {"Pune", 18.5204, 73.8567},
    };

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        LatLng point = new LatLng(latitude, longitude);
        String locality = null;
        double nearest = RANGE;
        for (Object[] city : CITIES) {
            double distance = SphericalUtil.computeDistanceBetween(point, new LatLng((Double) city[1], (Double) city[2]));
            if (distance <= nearest) {
                nearest = distance;
                locality = (String) city[0];
            }
        }
        Address address = new Address(Locale.getDefault());
        address.setLocality(locality);
        String line = String.format(Locale.US, "%.5f, %.5f", latitude, longitude);
        address.setAddressLine(0, locality == null ? line : line + ", " + locality);
        List<Address> addresses = new ArrayList<Address>();
        addresses.add(address);
        return addresses;
    }
}
