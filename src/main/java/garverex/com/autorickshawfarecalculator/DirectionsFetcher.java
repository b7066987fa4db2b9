package garverex.com.autorickshawfarecalculator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

//This class actually goes to google maps server try to retrieve route details data
//using url constructed in DirectionsUrlBuilder.
public class DirectionsFetcher {

    //Holds this message until a response has been fetched.
    private String response = "No API Response available yet";

    //Returns API response(Hopefully will contain route details)
    public String getResponse() {
        return response;
    }

    //Method contacts google maps server and store API response in response variable
    protected String fetchResponse(URL directionsUrl){
        BufferedReader bufferedReader = null;
        StringBuilder jsonData = new StringBuilder();
        try {
            // Blocks until the whole body is read, so this must not run on the main thread.
            bufferedReader = new BufferedReader(new InputStreamReader(directionsUrl.openStream()));
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                jsonData.append(line);
                // Newlines are put back after each line; the JSON parser ignores them.
                jsonData.append("\n");
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On an IO error this stores whatever was read so far, which may be an empty string.
        response = jsonData.toString();
        return response;
    }

}
