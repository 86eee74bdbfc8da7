// Stand-in for Mob one-key sign-in's page layout reader (a vendor sign-in service's page): no page, no locations.
package com.mob.secverify;

import java.util.HashMap;
import java.util.List;

public class UiLocationHelper {
    private static final UiLocationHelper INSTANCE = new UiLocationHelper();

    public static UiLocationHelper getInstance() {
        return INSTANCE;
    }

    /** No sign-in page is ever shown: an empty map. */
    public HashMap<String, List<Integer>> getViewLocations() {
        return new HashMap<>();
    }
}
