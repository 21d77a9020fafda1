// Stand-in for the support library's obfuscated loader callbacks aw: create, reset and finish a loader.
package android.support.v4.app;

import android.os.Bundle;
import android.support.v4.a.l;

public interface aw {
    l a(int id, Bundle args);

    void a(l loader);

    void a(l loader, Object result);
}
