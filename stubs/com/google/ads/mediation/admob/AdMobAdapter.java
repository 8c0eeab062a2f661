// Stand-in for the Google Mobile Ads SDK (not served by any registry): the AdMob adapter, whose
// class keys an ad request's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
