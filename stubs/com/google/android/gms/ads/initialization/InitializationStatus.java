// Stand-in for the Google Mobile Ads SDK (an ad service, not served): see adstub.AdFill.
package com.google.android.gms.ads.initialization;

/**
 * Lacks the SDK's getAdapterStatusMap.
 */
public interface InitializationStatus {
}
