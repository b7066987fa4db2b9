// Stand-in for the support library's FragmentActivity (ShowDirection's base): a plain Activity.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
