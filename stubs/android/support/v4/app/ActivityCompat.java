// Stand-in for the support library's ActivityCompat: checks a permission through the Context.
package android.support.v4.app;

import android.content.Context;

public class ActivityCompat extends a {

    public static int checkSelfPermission(Context context, String permission) {
        return a(context, permission);
    }
}
