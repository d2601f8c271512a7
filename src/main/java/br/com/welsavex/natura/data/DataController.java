/*
 * Writes a person into the default Realm in one transaction, then closes that Realm and returns
 * the object copyToRealm produced.
 */
package br.com.welsavex.natura.data;

import br.com.welsavex.natura.model.Person;

import io.realm.Realm;

/** Stores the wizard's data with Realm. */
public class DataController {

    public static Person insertPerson(Person person) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Person personInsert = realm.copyToRealm(person);
        realm.commitTransaction();
        realm.close();
        return personInsert;
    }
}
