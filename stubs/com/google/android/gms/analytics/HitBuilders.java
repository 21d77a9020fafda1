// Stand-in for Play services' analytics hit builders.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class ScreenViewBuilder {
        private final Map<String, String> fields = new HashMap<String, String>();

        // Sets custom dimension number index.
        public ScreenViewBuilder setCustomDimension(int index, String value) {
            fields.put("cd" + index, value);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(fields);
        }
    }
}
