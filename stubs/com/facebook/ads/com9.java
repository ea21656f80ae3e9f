/*
 * Stand-in for the native ad service's ad listener.
 */
package com.facebook.ads;

public interface com9 {

    /** The ad failed to load. */
    void ___7(__ ad, G adError);

    /** The ad loaded. */
    void ___8(__ ad);

    /** The ad was clicked. */
    void $(__ ad);

    /** The ad was shown. */
    void G(__ ad);
}
