// Stand-in for Play services' obfuscated analytics hit builder p.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class p {
    private final Map<String, String> fields = new HashMap<String, String>();

    // Sets custom dimension number index.
    public p a(int index, String value) {
        fields.put("cd" + index, value);
        return this;
    }

    public Map a() {
        return new HashMap<String, String>(fields);
    }
}
