package com.hp.PanDevice.EventLog;

import com.hp.HpPanDev.SanDevice.Device;
import com.hp.PanDevice.DevObjFactory.DOFactory;
import com.hp.jcore.framework.ServerComponent;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 *  Stand-in for the event producer component "EvProducer" (not the real one). Its server
 *  interface builds the device object of a uniqueId with DOFactory, through the DOLoaderServer
 *  on this host.
 */
public class EvProducerComponent extends ServerComponent
{
private Producer producer = null;

static class Producer extends UnicastRemoteObject implements DeviceListIF
{
	Producer() throws RemoteException
	{
	}

	public Device getDevice(String uid)
	{
		return DOFactory.getDeviceObject(uid, DOFactory.LOCAL_DO);
	}
}

public String getName()
{
	return "EvProducer";
}

public Remote getServerInterface()
{
	try
	{
		if (producer == null)
			producer = new Producer();
	}
	catch (RemoteException e)
	{
		System.out.println("EvProducer: cannot export: " + e);
	}
	return producer;
}

public void shutdown()
{
}
}
