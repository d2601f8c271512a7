// Stand-in for Realm's RealmObject: Realm's library loads a native Android library that no JVM can.
package io.realm;

/**
 * Empty, unlike Realm's RealmObject.
 */
public abstract class RealmObject {
}
