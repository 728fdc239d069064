// Stand-in for the Audience Network SDK (an ad service, not served): see adstub.AdFill.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50, RECTANGLE_HEIGHT_250
}
