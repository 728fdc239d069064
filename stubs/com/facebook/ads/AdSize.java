// Stand-in for the Audience Network SDK (an ad service, not served): see adstub.AdFill.
package com.facebook.ads;

public enum AdSize {
    RECTANGLE_HEIGHT_250
}
