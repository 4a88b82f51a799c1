/*
 * Stand-in for the Facebook Audience Network SDK's Ad: no ad service is contacted; see README.
 */
package com.facebook.ads;

/** An ad, as handed to the listeners. */
public interface Ad {
}
