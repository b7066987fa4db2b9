// Stand-in for the location service's connection failure result.
package com.google.android.gms.common;

public class ConnectionResult {
}
