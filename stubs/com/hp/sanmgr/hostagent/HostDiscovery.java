package com.hp.sanmgr.hostagent;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 *  Stand-in for the host agent's interface (not the real one): the host agent scans the host's
 *  I/O devices, periodically or when asked, and reports its state.
 */
public interface HostDiscovery extends Remote
{
public boolean DialRunning() throws RemoteException;

public void changeScanTime(int seconds) throws RemoteException;

public void changeStatusTime(int seconds) throws RemoteException;

public byte[] getHostData() throws RemoteException;

public String getLastIOChange() throws RemoteException;

public String getVersion() throws RemoteException;

public boolean hasChangedSince(String time) throws RemoteException;

public void scanNow(boolean b) throws RemoteException;

public void statusNow(boolean b) throws RemoteException;
}
