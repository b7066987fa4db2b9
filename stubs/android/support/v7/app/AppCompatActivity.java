// Stand-in for the support library's AppCompatActivity (MainActivity's base): a plain Activity.
package android.support.v7.app;

public class AppCompatActivity extends android.app.Activity {
}
