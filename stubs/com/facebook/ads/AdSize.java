/*
 * Stand-in for the ad service: there is no ad network here. Only the members the app calls.
 */
package com.facebook.ads;

/** A banner's size. */
public class AdSize {

    public static final AdSize BANNER_320_50 = new AdSize();

    private AdSize() {
    }
}
