// Stand-in for the support library's ActionBarDrawerToggle, under the obfuscated name the app calls.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Toolbar;

public class b {
    private final DrawerLayout drawer;
    private final Toolbar toolbar;

    public b(Activity activity, DrawerLayout drawer, Toolbar toolbar) {
        this.drawer = drawer;
        this.toolbar = toolbar;
    }

    /** syncState: a navigation icon whose tap opens the drawer, or closes it when open. */
    public void c() {
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawer.b())
                    drawer.a();
                else
                    drawer.openDrawer();
            }
        });
    }
}
