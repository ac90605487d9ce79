/*
 * Declares the calls that a remote service offers through Android's binder IInterface, so every
 * method can throw RemoteException when the cross-process call fails. Most methods take an
 * EffectCollector3 callback. Lookups return raw Lists, so callers must cast the elements
 * themselves.
 */
package app.remote;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface RemoteAppService extends IInterface {
    List getConditionalProperties(String packageName, String eventName, EffectCollector3 callback) throws RemoteException;

    /**
     * Takes the same three strings as getUserProperties plus a boolean flag.
     */
    List getFilteredUserProperties(String packageName, String eventName, String name, boolean flag) throws RemoteException;

    List getUserProperties(String packageName, String eventName, String name) throws RemoteException;

    /**
     * The name comes first here, and a callback replaces the third string that getUserProperties
     * takes.
     */
    List queryUserProperties(String name, String eventName, boolean flag, EffectCollector3 effectCollector3) throws RemoteException;

    /**
     * The only call that takes a long timestamp, and it comes before the three strings.
     */
    void logEvent(long time, String name, String eventName, String params) throws RemoteException;

    void setConditionalProperty(ConditionalProperty conditionalProperty, EffectCollector3 callback) throws RemoteException;

    void clearSession(EffectCollector3 callback) throws RemoteException;

    /**
     * Returns a byte array instead of a list, built from the parameter object and the key.
     */
    byte[] getSerializedBytes(CreateLiveRoomParam createLiveRoomParam, String key) throws RemoteException;

    /**
     * Returns a single typed object rather than a List.
     */
    ChatReceivedTextHolderEvent getSessionInfo(EffectCollector3 callback) throws RemoteException;

    /**
     * Parameters arrive as an Android Bundle instead of separate strings.
     */
    List getTriggers(Bundle params, EffectCollector3 callback) throws RemoteException;

    void resetData(EffectCollector3 callback) throws RemoteException;

    void uploadBatch(EffectCollector3 callback) throws RemoteException;

    void setDefaultEventParameters(Bundle defaultParams, EffectCollector3 callback) throws RemoteException;

    void startSession(EffectCollector3 callback) throws RemoteException;

    String getAppInstanceId(EffectCollector3 callback) throws RemoteException;

    void endSession(EffectCollector3 callback) throws RemoteException;

    void flushBuffer(EffectCollector3 callback) throws RemoteException;

    void pushRawEvent(CreateLiveRoomParam createLiveRoomParam, EffectCollector3 callback) throws RemoteException;

    /**
     * Registers a BaseFragment together with the callback.
     */
    void registerCallback(BaseFragment baseFragment, EffectCollector3 callback) throws RemoteException;
}
