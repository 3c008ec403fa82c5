// Stand-in for the design library's NavigationView: one label per item of the app:menu resource.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;

public class NavigationView extends LinearLayout {
    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        PopupMenu popup = new PopupMenu(context, this);
        for (int i = 0; i < attrs.getAttributeCount(); i++)
            if ("menu".equals(attrs.getAttributeName(i)))
                popup.inflate(attrs.getAttributeResourceValue(i, 0));
        menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView label = new TextView(context);
            label.setPadding(40, 30, 40, 30);
            label.setTextSize(18);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onNavigationItemSelected(item);
                    showTitles();
                }
            });
            addView(label);
        }
        showTitles();
    }

    /** Labels take the items' current titles, which MenuItem.setTitle may have changed. */
    private void showTitles() {
        for (int i = 0; i < menu.size(); i++)
            ((TextView) getChildAt(i)).setText(menu.getItem(i).getTitle());
    }

    @Override
    public void findViewsWithText(ArrayList<View> outViews, CharSequence text, int flags) {
        showTitles();
        super.findViewsWithText(outViews, text, flags);
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
