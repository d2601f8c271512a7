/*
 * Describes a registered visitor as a Realm object whose private fields are touched only by the
 * realmGet$/realmSet$ pairs the proxy interface requires. The public getters and setters go
 * through those pairs, so a managed Realm proxy that overrides them can send reads and writes to
 * the database instead of the fields. Gender is stored as its enum ordinal and turned back through
 * Gender.values().
 */
package br.com.welsavex.natura.model;

import io.realm.PersonRealmProxyInterface;
import io.realm.RealmObject;

/** A registered visitor, stored with Realm. The gender is kept as its ordinal in mGenderIntValue. */
public class Person extends RealmObject implements PersonRealmProxyInterface {

    /**
     * Stored by ordinal: 0 reads as FEMALE and 1 as MALE, so reordering or inserting constants
     * changes the meaning of values already stored.
     */
    public enum Gender {
        FEMALE,
        MALE
    }

    private Long mId;
    private String mName;
    private String mBirthday;
    private String mEmail;
    private String mSelectedFeeling;
    /**
     * Defaults to 0, so a person whose gender was never set reads back as FEMALE.
     */
    private int mGenderIntValue;
    private Boolean mSynced;
    private int mHeartbeatResult;
    private boolean mProcessFinished;

    public String getName() {
        return realmGet$mName();
    }

    public void setName(String name) {
        realmSet$mName(name);
    }

    public String getBirthday() {
        return realmGet$mBirthday();
    }

    public void setBirthday(String birthday) {
        realmSet$mBirthday(birthday);
    }

    public String getEmail() {
        return realmGet$mEmail();
    }

    public void setEmail(String email) {
        realmSet$mEmail(email);
    }

    /**
     * A stored value outside 0..1 makes values()[i] throw ArrayIndexOutOfBoundsException.
     */
    public Gender getGender() {
        return Gender.values()[realmGet$mGenderIntValue()];
    }

    public void setGender(Gender gender) {
        // A null gender throws NullPointerException at ordinal().
        realmSet$mGenderIntValue(gender.ordinal());
    }

    /**
     * Takes a Boolean, so null is kept as a third state besides true and false.
     */
    public void setSynced(Boolean synced) {
        realmSet$mSynced(synced);
    }

    public Long realmGet$mId() { return mId; }
    public void realmSet$mId(Long value) { mId = value; }
    public String realmGet$mName() { return mName; }
    public void realmSet$mName(String value) { mName = value; }
    public String realmGet$mBirthday() { return mBirthday; }
    public void realmSet$mBirthday(String value) { mBirthday = value; }
    public String realmGet$mEmail() { return mEmail; }
    public void realmSet$mEmail(String value) { mEmail = value; }
    public String realmGet$mSelectedFeeling() { return mSelectedFeeling; }
    public void realmSet$mSelectedFeeling(String value) { mSelectedFeeling = value; }
    public int realmGet$mGenderIntValue() { return mGenderIntValue; }
    public void realmSet$mGenderIntValue(int value) { mGenderIntValue = value; }
    public Boolean realmGet$mSynced() { return mSynced; }
    public void realmSet$mSynced(Boolean value) { mSynced = value; }
    public int realmGet$mHeartbeatResult() { return mHeartbeatResult; }
    public void realmSet$mHeartbeatResult(int value) { mHeartbeatResult = value; }
    public boolean realmGet$mProcessFinished() { return mProcessFinished; }
    public void realmSet$mProcessFinished(boolean value) { mProcessFinished = value; }
}
