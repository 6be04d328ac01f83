package com.hp.PanDevice.DeviceDB;

import com.hp.PanUtils.ConfigParams.PanConfigParams;
import com.hp.jcore.framework.ComponentInfo;
import com.hp.jcore.framework.ComponentMgr;
import com.hp.jcore.framework.ServerComponent;

import java.rmi.Remote;

/**
 *  Stand-in for the device database component (not the real one). Its server interface is the
 *  DeviceTable of the file named by the setting DEVICE_DB_FILE; without one it has none.
 */
public class DB_IF_Component extends ServerComponent
{
private DeviceTable db = null;

public String getName()
{
	return "DB_IfServer";
}

public void initialize(ComponentInfo info, ComponentMgr mgr)
{
	super.initialize(info, mgr);
	String fileName = PanConfigParams.getKeyValue("DEVICE_DB_FILE", null);
	try
	{
		if (fileName != null)
			db = new DeviceTable(fileName);
	}
	catch (Exception e)
	{
		System.out.println("DB_IfServer: cannot read " + fileName + ": " + e);
	}
}

public Remote getServerInterface()
{
	return db;
}

public void shutdown()
{
}
}
