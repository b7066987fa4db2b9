/*
 * Returns from the route-not-found screen to MainActivity by starting it with a plain intent; the
 * current screen is not finished here.
 */
package garverex.com.autorickshawfarecalculator;

import android.content.Intent;
import android.view.View;

class RouteNotFoundClickListener  implements View.OnClickListener {

    final RouteNotFound routeNotFound;

    RouteNotFoundClickListener(RouteNotFound routeNotFound) {
        this.routeNotFound = routeNotFound;
    }

    @Override
    public void onClick(View v) {
        Intent activityIntent = new Intent(routeNotFound, MainActivity.class);
        routeNotFound.startActivity(activityIntent);
    }
}
