// Stand-in for the support library's obfuscated activity base class u: a FragmentActivity.
package android.support.v4.app;

public class u extends FragmentActivity {
}
