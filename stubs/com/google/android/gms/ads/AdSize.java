// Stand-in for the Google Mobile Ads SDK (an ad service, not served): see adstub.AdFill.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
