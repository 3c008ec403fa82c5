// Stand-in for the support library's DrawerLayout: the child with layout_gravity start is the
// drawer, drawn over the content while open and hidden while closed.
package android.support.v4.widget;

import android.content.Context;
import android.support.v7.app.b;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    private View drawer;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++)
            if (((LayoutParams) getChildAt(i).getLayoutParams()).gravity == Gravity.START)
                drawer = getChildAt(i);
        drawer.setVisibility(GONE);
    }

    /** addDrawerListener: the toggle reads the drawer's state itself, so nothing is kept. */
    public void a(b toggle) {
    }

    /** isDrawerOpen */
    public boolean b() {
        return drawer.getVisibility() == VISIBLE;
    }

    /** closeDrawer */
    public void a() {
        drawer.setVisibility(GONE);
    }

    public void openDrawer() {
        drawer.setVisibility(VISIBLE);
    }
}
