/*
 * Holds, in one process-wide instance, what the wizard gathers about the current visitor: the
 * registered person, the rounded heart-rate reading and the chosen emotion. Earlier steps write
 * values here and later steps read them; each value stays until it is set again.
 */
package br.com.welsavex.natura.data;

import br.com.welsavex.natura.model.Emotion;
import br.com.welsavex.natura.model.Person;

/** What the wizard has gathered about the current visitor. */
public class PersonSession {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns the
     * same object.
     */
    private static final PersonSession sInstance = new PersonSession();

    private Person mPerson;
    /**
     * Beats per minute from the heartbeat step, already rounded from the sensor's float; 0 until a
     * reading arrives.
     */
    private int mHeartbeatMonitorResult;
    private Emotion mEmotion;

    public static PersonSession getInstance() {
        return sInstance;
    }

    public Person getPerson() {
        return mPerson;
    }

    public void setPerson(Person person) {
        mPerson = person;
    }

    public int getHeartbeatMonitorResult() {
        return mHeartbeatMonitorResult;
    }

    public void setHeartbeatMonitorResult(int heartbeatMonitorResult) {
        mHeartbeatMonitorResult = heartbeatMonitorResult;
    }

    public Emotion getEmotion() {
        return mEmotion;
    }

    public void setEmotion(Emotion emotion) {
        mEmotion = emotion;
    }
}
