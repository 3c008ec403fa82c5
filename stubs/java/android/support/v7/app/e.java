// Stand-in for the support library's AppCompatActivity, under the obfuscated name the app calls.
package android.support.v7.app;

import android.app.Activity;
import android.widget.Toolbar;

public class e extends Activity {

    /** setSupportActionBar: the toolbar becomes the action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** getDelegate */
    public f d() {
        return new f(this);
    }
}
