// Stand-in for Play services' API client registry n: holds the (empty) set of clients.
package com.google.android.gms.common.api;

import java.util.HashSet;
import java.util.Set;

public class n {
    private static final Set CLIENTS = new HashSet();

    public static Set a() {
        return CLIENTS;
    }
}
