/*
 * Stand-in for the native ad service's ad type. No ad network is reached here.
 */
package com.facebook.ads;

public interface __ {
}
