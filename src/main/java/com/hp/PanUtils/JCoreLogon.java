package com.hp.PanUtils;

import com.hp.PanUtils.ConfigParams.PanConfigParams;

import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;

/**
 *  Finds the server interface of a component that the component server on a host bound in its
 *  RMI registry, at the port of the setting JCORE_PORT (default 1099).
 */
public class JCoreLogon
{
private static String statusMsg = null;

/**
 *  @return	the server interface, null when the lookup fails, with the reason for
 *		getStatusMessage()
 */
public static Remote getJCoreComponent(String host, String name)
{
	String port = PanConfigParams.getKeyValue("JCORE_PORT", "1099");
	try
	{
		Remote r = LocateRegistry.getRegistry(host, Integer.parseInt(port.trim())).lookup(name);
		statusMsg = null;
		return r;
	}
	catch (Exception e)
	{
		statusMsg = "Cannot reach " + name + " on " + host + ":" + port + ": " + e;
		GTrace.trace(JCoreLogon.class, 268439552, statusMsg);
		return null;
	}
}

public static String getStatusMessage()
{
	return statusMsg;
}
}
