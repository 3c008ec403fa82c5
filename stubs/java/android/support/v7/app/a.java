// Stand-in for the support library's ActionBar, under the obfuscated name the app calls.
package android.support.v7.app;

import android.app.ActionBar;

public class a {
    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Hides the title; the screen shows its own labels. */
    public void b() {
        actionBar.setDisplayShowTitleEnabled(false);
    }
}
