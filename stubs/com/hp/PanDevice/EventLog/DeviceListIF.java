package com.hp.PanDevice.EventLog;

import com.hp.HpPanDev.SanDevice.Device;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 *  Stand-in for the event producer's interface (not the real one).
 */
public interface DeviceListIF extends Remote
{
/**
 *  @return	the device object of the device with that uniqueId, null for an unknown one
 */
public Device getDevice(String uid) throws RemoteException;
}
