package com.hp.PanDevice.DeviceDB;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 *  Stand-in for the device database server's interface (not the real one). A device is known by
 *  its uniqueId; each of its LUN paths has an index from 0 and fields by name.
 */
public interface DB_IF extends Remote
{
/**
 *  @return	every uniqueId once
 */
public Vector getUidList() throws RemoteException;

/**
 *  @return	the uniqueIds with a path whose deviceFile, alias or uniqueId is name
 */
public Vector getUidListSearch(String name) throws RemoteException;

public int getUidNumLuns(String uid) throws RemoteException;

/**
 *  @return	the field of that LUN path, null for a field the database lacks
 */
public String getUidLunIndexField(String uid, int lunIndex, String field) throws RemoteException;

/**
 *  Reads the database again when it changed.
 *  @return	its time stamp
 */
public long refresh() throws RemoteException;
}
