// Stand-in for the support library's DrawerLayout: a FrameLayout whose last child, the drawer, is shown or hidden.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private DrawerListener listener;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    /**
     * This flips visibility and calls the listener at once. The support library animates, calls
     * the listener once the drawer settles, and throws for a view that is not a drawer.
     */
    public void openDrawer(View drawer) {
        drawer.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onDrawerOpened(drawer);
        }
    }

    public void closeDrawer(View drawer) {
        drawer.setVisibility(View.GONE);
        if (listener != null) {
            listener.onDrawerClosed(drawer);
        }
    }

    public boolean isDrawerOpen(View drawer) {
        return drawer.getVisibility() == View.VISIBLE;
    }

    public View getDrawer() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }
}
