/*
 * Passes the position of a tapped drawer row to MainActivity.onDrawerItemSelected; the view and id
 * are not used.
 */
package app.quatedor;

import android.view.View;
import android.widget.AdapterView;

class MainItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    MainItemClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        this.activity.onDrawerItemSelected(position);
    }
}
