// Stand-in for the Google consent SDK (not served by any registry): the consent choices, in the
// order the app switches on.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
