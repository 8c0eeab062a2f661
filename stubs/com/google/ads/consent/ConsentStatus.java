// Stand-in for the Google consent SDK (not served by any registry): the consent choices.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
