/*
 * Stand-in for the banner ad service's listener.
 */
package unnamed;

public class BannerAdListener {

    public static final int ERROR_NO_FILL = 3;

    public void onAdOpened() {
    }

    public void onAdFailedToLoad(int error) {
    }
}
