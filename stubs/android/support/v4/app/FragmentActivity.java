// Stand-in for the support library's FragmentActivity: a plain platform Activity.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
