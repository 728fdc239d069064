// Stand-in for the Audience Network SDK (an ad service, not served): see adstub.AdFill.
package com.facebook.ads;

public interface Ad {
}
