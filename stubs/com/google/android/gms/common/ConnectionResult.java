/* Stand-in for Google Play services' ConnectionResult: only the type that HighLow names. */
package com.google.android.gms.common;

public class ConnectionResult
{
}
