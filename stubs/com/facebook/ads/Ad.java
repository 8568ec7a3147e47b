/*
 * Stand-in for the ad service: there is no ad network here. Only the members the app calls.
 */
package com.facebook.ads;

/** An ad, as its listener's callbacks name it. */
public interface Ad {
}
