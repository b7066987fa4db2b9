// Stand-in for a place service result type that MainActivity declares and never uses.
package com.google.android.gms.location.places.a;

public class c {
}
