// Stand-in for Play services' intent callback vo: receives the identity provider's sign-in intent.
package com.google.android.gms.b;

import android.content.Intent;

public interface vo {
    void a(Intent intent);
}
