package cls.menu;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cls.webcamitaliafree.R;

/**
 * Adapter for the Menu Items
 */
public class MenuAdapter extends ArrayAdapter {

    MenuItem2[] items = null;
    int layoutRes;
    Context context;

    /**
     * Create a new adapter
     *
     * @param context   the current context
     * @param layoutRes the resource id of the layout
     * @param items     the list of MenuItem2 elements
     */
    public MenuAdapter(Context context, int layoutRes, MenuItem2[] items) {
        super(context, layoutRes, items);
        this.layoutRes = layoutRes;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        // The context is cast to Activity to get its inflater, so the adapter must be built with
        // an Activity; an application context throws ClassCastException here.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();

        // A new row is inflated on every call and convertView is not reused. Passing parent with
        // false gives layout params without attaching the row.
        rowView = inflater.inflate(layoutRes, parent, false);

        ImageView imageView = (ImageView) rowView.findViewById(R.id.imageViewIcon);
        TextView textView = (TextView) rowView.findViewById(R.id.textViewName);

        // position indexes the array given to the constructor.
        MenuItem2 item = items[position];
        imageView.setImageResource(item.iconRes);
        textView.setText(item.title);

        return rowView;
    }
}
