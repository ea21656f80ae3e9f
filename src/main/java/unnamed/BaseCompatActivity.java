/*
 * Base Activity whose getTitleBar returns the platform action bar, which is null when the theme
 * has none.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;

/**
 * The base of the app's screens. The title bar is the theme's action bar.
 */
public class BaseCompatActivity extends Activity {

    public ActionBar getTitleBar() {
        return getActionBar();
    }
}
