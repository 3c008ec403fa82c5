// Stand-in for the support library's AppCompatDelegate, under the obfuscated name the app calls.
package android.support.v7.app;

import android.app.Activity;

public class f {
    private final Activity activity;

    f(Activity activity) {
        this.activity = activity;
    }

    /** getSupportActionBar */
    public a a() {
        return new a(activity.getActionBar());
    }
}
