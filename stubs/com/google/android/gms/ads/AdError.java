// Stand-in for Google Mobile Ads, which no registry here serves: the type of a failed show.
package com.google.android.gms.ads;

public class AdError {
}
