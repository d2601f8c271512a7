/*
 * Declares a getter and setter pair for each of nine person fields, so implementing classes expose
 * every field through these methods.
 */
package io.realm;

public interface PersonRealmProxyInterface {
    /**
     * The boxed Long lets mId be null, unlike the primitive int fields.
     */
    public Long realmGet$mId();
    public void realmSet$mId(Long value);
    public String realmGet$mName();
    public void realmSet$mName(String value);
    public String realmGet$mBirthday();
    public void realmSet$mBirthday(String value);
    public String realmGet$mEmail();
    public void realmSet$mEmail(String value);
    public String realmGet$mSelectedFeeling();
    public void realmSet$mSelectedFeeling(String value);
    public int realmGet$mGenderIntValue();
    public void realmSet$mGenderIntValue(int value);
    /**
     * Boxed Boolean permits null as a third state, while mProcessFinished is a primitive boolean
     * and cannot be null.
     */
    public Boolean realmGet$mSynced();
    public void realmSet$mSynced(Boolean value);
    public int realmGet$mHeartbeatResult();
    public void realmSet$mHeartbeatResult(int value);
    public boolean realmGet$mProcessFinished();
    public void realmSet$mProcessFinished(boolean value);
}
