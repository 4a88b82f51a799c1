/*
 * Stand-in for the Facebook Audience Network SDK's AdError: no ad service is contacted; see
 * README.
 */
package com.facebook.ads;

/** The error a load reports; this stand-in only ever reports {@link #NO_FILL}. */
public final class AdError {
    /**
     * Carries no code or message, unlike the SDK's AdError with getErrorCode and getErrorMessage.
     */
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
