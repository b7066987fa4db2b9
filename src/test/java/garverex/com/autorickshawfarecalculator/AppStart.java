/*
 * Runs MainActivity under Robolectric at a chosen device location with a local directions server,
 * then prints the title, the text of every view on the main screen, and the city and minimum fare
 * it settled on. The server's URL is published in the directions.url system property before the
 * activity starts. The server is stopped afterwards even if starting fails.
 */
package garverex.com.autorickshawfarecalculator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.DirectionsServer;

/**
 * The README's start command: MainActivity in Robolectric at the device location given by the
 * system properties start.lat and start.lng (Mumbai's centre by default), with the directions
 * stand-in running; prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port.
        HttpServer server = DirectionsServer.start(0);
        System.setProperty("directions.url", DirectionsServer.url(server));
        try {
            MainActivity activity = MainScreenTest.start(Double.parseDouble(System.getProperty("start.lat", "19.0760")),
                    Double.parseDouble(System.getProperty("start.lng", "72.8777")));
            System.out.println("== " + activity.getTitle());
            print(activity.findViewById(android.R.id.content));
            // currentFare stays null for a city with no saved or bundled fares, and is then
            // printed as none.
            System.out.println("== city: " + activity.startCity + ", minimum fare: "
                    + (activity.currentFare == null ? "none" : activity.currentFare.getMinFare()));
        } finally {
            server.stop(0);
        }
    }

    static void print(View view) {
        // Button is tested before TextView because a Button is also a TextView and would otherwise
        // print as plain text.
        if (view instanceof Button) {
            System.out.println("[" + ((Button) view).getText() + "]");
        } else if (view instanceof TextView) {
            System.out.println(((TextView) view).getText().toString().trim());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else {
            System.out.println("(" + view.getClass().getSimpleName() + ")");
        }
    }
}
