package com.hp.PanDevice.DevObjFactory;

import java.io.Serializable;

//
////////////////////////////////////////////////////////////////////////////
//
//  Class:      DOItem
//
/**
 *  DOItem is used to pass key information about a device between the
 *  client and the server. It is used in the Vectors returned by the
 *  getDeviceList methods.
 */

public class DOItem implements Serializable
{
//
//  Instance Variables.
//
public String	 vendor;
public String	 productID;
public String	 alias;
public String	 serialNo;
public String	 deviceName;
public String    uniqueID;
public String    interconnectType;  // interconnect type
public String    deviceType; // device type
public String    deviceHost; 
public String	 wwn;
public int		 lun;

/**
 * vendor and productID are joined with no space between them, and null fields print as "null".
 * interconnectType, deviceType and wwn do not appear in the result.
 */
public String toString()
{
	StringBuffer buf = new StringBuffer();
	buf.append(vendor);
	buf.append(productID);
	buf.append(" ");
	buf.append(alias);
	buf.append(" ");
	buf.append(serialNo);
	buf.append(" ");
	buf.append(deviceName);
	buf.append(" ");
	buf.append(uniqueID);
	buf.append(" ");
	buf.append(deviceHost);
	buf.append(" ");
	buf.append(lun);
	return buf.toString();
}

}
