/*
 * Stand-in for the ad service: there is no ad network here. Only the members the app calls.
 */
package com.facebook.ads;

/** Why an ad did not load. */
public class AdError {

    /** No ad was there to fill the request. */
    public static final int NO_FILL_ERROR_CODE = 1001;

    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
