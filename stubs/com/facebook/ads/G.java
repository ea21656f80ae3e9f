/*
 * Stand-in for the native ad service's ad error. The stand-in never fails, so nothing makes one.
 */
package com.facebook.ads;

public class G {
}
