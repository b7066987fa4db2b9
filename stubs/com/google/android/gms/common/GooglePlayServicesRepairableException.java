// Stand-in for the place picker's error when its service must be repaired.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
