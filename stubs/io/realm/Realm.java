// Stand-in for Realm: an in-memory store with only the members the app calls, since Realm's own
// library loads a native Android library that no JVM can.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class Realm {

    private static final Realm sDefaultInstance = new Realm();

    private final List<RealmObject> mObjects = new ArrayList<>();

    public static Realm getDefaultInstance() {
        return sDefaultInstance;
    }

    public void beginTransaction() {
    }

    /**
     * Returns object, not Realm's managed copy.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        mObjects.add(object);
        return object;
    }

    public void commitTransaction() {
    }

    public void close() {
    }
}
