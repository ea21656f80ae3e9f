/*
 * Stand-in for the banner ad service's ad sizes.
 */
package unnamed;

public enum BannerAdSize {
    BANNER
}
