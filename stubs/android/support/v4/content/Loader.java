// Stand-in for the support library's Loader: only keeps its context.
package android.support.v4.content;

import android.content.Context;

public class Loader<D> {
    public final Context context;

    public Loader(Context context) {
        this.context = context;
    }
}
