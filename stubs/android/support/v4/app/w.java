// Stand-in for the support library's fragment activity (ShowDirection's base): a plain Activity.
package android.support.v4.app;

public class w extends android.app.Activity {
}
