package com.hp.HpPanDev.SanDevice;

import java.io.Serializable;
import java.util.Vector;

/**
 *  The addresses (type, hardware address, host) through which a device is reached, one for
 *  each path.
 */
public class CTarget implements Serializable
{
private Vector types = new Vector();
private Vector hwAddresses = new Vector();
private Vector hosts = new Vector();

public CTarget(String type, String hwAddress, String host)
{
	addAddress(type, hwAddress, host);
}

public void addAddress(String type, String hwAddress, String host)
{
	types.add(type);
	hwAddresses.add(hwAddress);
	hosts.add(host);
}

public String getHwAddress(int i)
{
	return (String) hwAddresses.elementAt(i);
}

/**
 *  All addresses, as "type hwAddress@host", comma separated.
 */
public String getString()
{
	StringBuffer buf = new StringBuffer();
	for (int i = 0; i < hwAddresses.size(); i++)
	{
		if (i > 0)
			buf.append(", ");
		buf.append(types.elementAt(i) + " " + hwAddresses.elementAt(i) + "@" + hosts.elementAt(i));
	}
	return buf.toString();
}
}
