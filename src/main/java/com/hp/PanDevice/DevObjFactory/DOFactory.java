package com.hp.PanDevice.DevObjFactory;

import com.hp.HpPanDev.SanDevice.CTarget;
import com.hp.HpPanDev.SanDevice.Device;
import com.hp.PanUtils.ConfigParams.PanConfigParams;
import com.hp.PanUtils.GTrace;
import com.hp.PanUtils.JCoreLogon;
import com.hp.PanUtils.Message.Message;
import com.hp.PanUtils.ProductTypeInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.rmi.UnmarshalException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * DOFactory public class used to load a device object.
 */

public class DOFactory
{
    /**
     * These fields hold the outcome of the most recent lookup by any caller. getDO and the
     * four-argument getDeviceObject clear them first, and the loaders overwrite them, so read them
     * right after the call whose result they describe.
     */
    private static String GhostName = null;
    private static String GdevName = null;
    private static String GuidName = null;
    private static Device Garray = null;
    public static final int LOCAL_DO = 0;
    public static final int REMOTE_DO = 1;
    public static final int SINGLE_DO = 2;
    public static final int LEGACY_DO = -1;
    private static String statusMsg = null;
    private static Message msg = new Message("com.hp.PanDevice.DevObjFactory.factory");
    static String loadOrder = "LOCAL,REMOTE";

    /**
     * constructor, see getDeviceObject.
     */
    public DOFactory()
    {
    }


    /**
     * Given host and device names, returns DeviceObject
     * @param doName	name of device object/target
     * @return	Device object.
     */
    public static Device getDeviceObject(String doName)
    {
	// LEGACY_DO makes getDO try each loader in the order given by loadOrder instead of a single
	// kind.
	int doType = LEGACY_DO;	// type for backward compat

	GTrace.trace(null, 4096, "getDeviceObject(" + doName + ")");
	return getDO(doName, doType);
    }


    /**
     * Given host and device names, returns DeviceObject
     * @param doName name of device object/target
     * @param doType type of object to return
     * @return	Device object.
     */
    public static Device getDeviceObject(String doName, int doType)
    {
	GTrace.trace(null, 4096, "getDeviceObject(" + doName + ")");
	return getDO(doName, doType);
    }


    /**
     * Given host and device names, returns DeviceObject
     * @param doname name of device object/target
     * @param doType type of object to return
     * @return	Device object.
     */
    private static Device getDO(String doname, int doType)
    {
	Garray = null;
	GhostName = null;
	GdevName = null;
	GuidName = null;
	statusMsg = null;
	String hostname = null;
	boolean alternate_path;

	GTrace.trace(null, 4096, "getDeviceObject(" + doname + ")");
	
	// Any value other than "false" (case-insensitive) turns alternate_path off, so all LOCAL items
	// are merged into one multi-path CTarget. The default "false" turns it on, and each LOCAL item
	// is then loaded on its own.
	String ap = PanConfigParams.getKeyValue("ALTERNATE_PATH_ROLL",
						"false");
	if (ap.equalsIgnoreCase("false")) {
	    alternate_path = true;
	} else {
	    alternate_path = false;
	}

	// ThSim device names start with "ThSim:"
	if (doname.startsWith("ThSim:")) {
	    return getThSim(doname.substring(6));
	}

	if (doname.toLowerCase().startsWith("serial:")) {
	    // 7 is the length of "serial:". For example, "Serial:COM1" loads "COM1" on localhost.
	    return getLocalSerial(doname.substring(7));
	}

	// test device name for a ':' in it for "host:dev" format...
	int colonIndex = doname.indexOf(":");
	if (colonIndex < 0)
	    hostname = "localhost";
	else if (colonIndex == 0)
	{
	    hostname = "localhost";
	    doname = doname.substring(1);
	}
 	else
	{
	    hostname = doname.substring(0, colonIndex);
	    doname = doname.substring(colonIndex+1);
	}


	DOLoaderIF dvi = getDOLoaderIF(hostname);
	
	GTrace.trace(null, 4096, "getDO(" + hostname + ", " + doname + ")");

	// Without a loader, the device-object class cannot be looked up, so the two class names from
	// the message bundle are tried in turn directly against the target.
	if (dvi == null)
	{
	    GTrace.trace(null, 268439552,
		    "getDO: no DOLoader attempting direct to " + hostname +
		    ":" + doname);
	    DOItem i = new DOItem();
	    i.deviceHost = hostname;
	    i.deviceName = doname;
	    Vector deviceList = new Vector(1);
	    deviceList.add(i);
	    /*
	     * Alternate path is by-passed in this case.
	     */
	    Device dev = getLocalDORemoteDev(hostname, doname,
		    getStr("cassdevobj"));
	    if (dev == null)
	    {
		dev = getLocalDORemoteDev(hostname, doname,
			getStr("jboddevobj"));
	    }

	    return(dev);
	}

	Vector deviceList = null;
	CTarget t = null;
	String className = null;
	/*
	 * The management host is the host given in the device name.
	 */
	String mgmtHost = null;


	// The host named in the device string stays the management host. Each DOItem's deviceHost can
	// differ from it and is used only as the target address.
	mgmtHost = hostname;

	try
	{
	    deviceList = dvi.getDeviceList(hostname, doname, alternate_path);
	    GTrace.trace(null, 4096, "deviceList size is " + deviceList.size());

	    // dump out the list.
	    Iterator j = deviceList.iterator();
	    while (j.hasNext())
	    {
		DOItem item = (DOItem) j.next();
		GTrace.trace(null, 4096, "DO Item: " + item.toString() +
			" - " + item.deviceType);
	    }
	}
	catch (Exception e)
	{
	    GTrace.trace(e, DOFactory.class, 536875008, "Failure to call getDeviceList");
	    // On failure no device list is used and an error is returned.
	    deviceList = null;
	}

	if (deviceList == null)
	{
	    statusMsg = getStr("errgetdevlist");
	    return(null);
	}
	
	
	Device dev = null;
	if (doType == LEGACY_DO)
	{
	    // With loadOrder "LOCAL,REMOTE", every item is tried locally before any item is tried
	    // remotely, and the first non-null device ends both loops.
	    StringTokenizer tok = new StringTokenizer(loadOrder, ",");
	    while (tok.hasMoreTokens() && dev == null)
	    {
		String token = tok.nextToken();

		// Loop over all devices for a specific token...
		Iterator i = deviceList.iterator();
		while (i.hasNext() && dev == null)
		{
		    DOItem item = (DOItem) i.next();
		    if (token.equals("LOCAL"))
		    {
			if (alternate_path) {
			    dev = getLocalDO(mgmtHost, item.deviceHost,
							    item.deviceName);
			} else {
			    try
			    {
				// Group all LOCAL addresses into a single
				// multi-path CTarget.
				if (t == null)
				{
				    // className is looked up from the first item's vendor and product only. Later
				    // addresses are assumed to belong to the same device type.
				    t = new CTarget("SCSI", item.deviceName,
					    item.deviceHost);
				    className = dvi.getDeviceObjectName(
					item.vendor, item.productID);
				}
				else
				{
				    t.addAddress("SCSI", item.deviceName,
					item.deviceHost);
				}
			    }
			    catch (Exception e)
			    {
				// A failure on one item is only traced, so that item's address is left out of the
				// target and the loop goes on with the rest.
				GTrace.trace(e, DOFactory.class, 536875008, getStr("tgterr") + e.toString());
			    }
			}
		    }

		    if (token.equals("REMOTE"))
			dev = getRemoteDO(item.deviceHost, item.deviceName);

		}

		// In grouping mode the item loop only builds the target. The device is created once here,
		// after all addresses have been added.
		if (token.equals("LOCAL"))
		    if (!alternate_path)
			dev = getLocalDO(mgmtHost, className, t);
	    }

	}
	else
	{
	    Iterator i = deviceList.iterator();
	    while (i.hasNext() && dev == null)
	    {
		DOItem item = (DOItem) i.next();
		switch (doType)
		{
		    case LOCAL_DO:
                    	if (alternate_path) {
		            dev = getLocalDO(mgmtHost, item.deviceHost,
								item.deviceName);
			} else {
			    try
			    {
				if (t == null)
				{
				    t = new CTarget("SCSI", item.deviceName,
					    item.deviceHost);
				    className = dvi.getDeviceObjectName(
					item.vendor, item.productID);
				}
				else
				{
				    t.addAddress("SCSI", item.deviceName,
					item.deviceHost);
				}
			    }
			    catch (Exception e)
			    {
				GTrace.trace(e, DOFactory.class, 536875008, getStr("tgterr") + e.toString());
			    }
			}
			break;
		    case REMOTE_DO:
			dev = getRemoteDO(item.deviceHost, item.deviceName);
			break;
		    case SINGLE_DO:
			dev = getSingleDO(item.deviceHost, item.deviceName);
			break;
		}
	    }
	    // after loop, 
	    // if LOCAL_DO then get it
	    if (doType == LOCAL_DO)
		if (!alternate_path)
		    dev = getLocalDO(mgmtHost, className, t);
	}

	if (dev == null)
	{
	    // A helper that failed has already set a more specific statusMsg. That message is kept,
	    // and devnotfound is used only when nothing was recorded. With several failed items, the
	    // last failure's message remains.
	    if (statusMsg == null)
		statusMsg = getStr("devnotfound");
	}

	return (dev);
    }



    /**
     * Given host/device and vendor/product, returns DeviceObject
     * @param	hostName	host name where device is.
     * @param	vendor		vendor of device
     * @param	productID	product id of device
     * @param	deviceFileName  name of device file
     * @return	Device Object.
     */

    public static Device getDeviceObject(String hostName, String vendor, String productID,
		    String deviceFileName)
    {
	Garray = null;
	GhostName = null;
	GdevName = null;
	GuidName = null;
	statusMsg = null;
	String devObjClassName = null;

	GTrace.trace(null, 4096, "getDeviceObject(" +
	  hostName + "," + vendor + "," + productID + "," + deviceFileName + ")");
			

	ProductTypeInfo info = new ProductTypeInfo(productID, vendor);
	devObjClassName = info.getDOClassname();

	if (devObjClassName == null)
	{
	    statusMsg = getStr("exfindcn") + vendor + " " + productID;
	    Garray = null;
	    return (Garray);
	}
	
	Garray = getLocalDORemoteDev(hostName, deviceFileName, devObjClassName);

	if (Garray == null)
	{
	    statusMsg = getStr("devnotfound");
	    return (Garray);
	}
	else
	{
	    statusMsg = getStr("ok");
	    GhostName = hostName;
	    GdevName = deviceFileName;
	    return (Garray);
	}
    }


    /**
     * returns last good file name retrieved.
     */

    public static String getDeviceName()
    {
	return GdevName;
    }

    /**
     * returns last good uid name retrieved.
     */

    public static String getUidName()
    {
	return GuidName;
    }

    /**
     * returns last good host name retrieved.
     */
    public static String getHostName()
    {
	return GhostName;
    }


    /**
     * returns current Device Object.
     */
    public static Device getDeviceObject()
    {
	return Garray;
    }

    /**
     * gets last status message
     */
    public static String getStatusMessage()
    {
	return statusMsg;
    }


    /**
     * Given host name, returns a Vector List DOItem structures
     * that describes the device list.
     * @param hostName host name string
     * @return vector of DOItem objects (one per device), null if no DOLoader.
     */

    public static Vector getDeviceList(String hostName)
    {
	DOLoaderIF dvi = getDOLoaderIF(hostName);

	if (dvi == null)
	    return(null);

	Vector devs = null;
	try
	{
	    devs = dvi.getDeviceList(hostName, null);
	}
	catch (Exception e)
	{
	    GTrace.trace(e, DOFactory.class, 536875008, "Error getting device List");
	    statusMsg = getStr("errgetdevlist") + hostName;
	}

	// remove duplicates from the list.
	if (devs == null)
	    return(new Vector());
	
	// Duplicates share the key uniqueID + ":" + deviceHost. The list is walked backwards and put()
	// overwrites, so for a repeated key the item that came earliest in the loader's list is kept.
	Hashtable hash = new Hashtable(20);
	for (int i = devs.size() - 1; i >= 0; i--)
	{
	    DOItem item = (DOItem) devs.elementAt(i);
	    hash.put(item.uniqueID + ":" + item.deviceHost, item);
	}

	// now copy back to vector.
	Vector uniq = new Vector(20, 20);
	// The result follows Hashtable key order, not the loader's order, so callers must not rely on
	// position.
	Enumeration e = hash.keys();
	while (e.hasMoreElements())
	    uniq.add(hash.get(e.nextElement()));

	return (uniq);
    }

    /**
     * Given hostname and devicefile path, loads device object
     * and returns device.
     * @param	mgmtHost	host name with management software.
     * @param   hostName        host name with target
     * @param	deviceFile	device file for target
     * @return	Device Object.
     */

    private static Device getLocalDO(String mgmtHost, String hostName,
				     String deviceFile)
    {
	GTrace.trace(null, 4096, "getLocalDO(" + mgmtHost + "," +
		     		hostName + ", " + deviceFile + ")");

	String className = null;
	String uidName = null;

	DOLoaderIF dvi = getDOLoaderIF(mgmtHost);

	if (dvi == null)
	{
	    Garray = null;
	    return(null);
	}

	try
	{
	    className = dvi.getDeviceObjectName(deviceFile);
	}
	catch (Exception e)
	{
	    statusMsg = getStr("exfindcn") + e.toString();
	    GTrace.trace(DOFactory.class, 268439552, "getLocalDO: " + statusMsg);
	    Garray = null;
	    return (null);
	}

	try
	{
	    uidName = dvi.getUid(deviceFile);
	}
	catch (Exception e)
	{
	    statusMsg = getStr("exloaddo") + e.toString();
	    GTrace.trace(DOFactory.class, 268439552, "getLocalDO: " + statusMsg);
	    Garray = null;
	    return (null);
	}

	// Host, device and uid are recorded before the object is built, so they keep these values even
	// if construction in getLocalDORemoteDev then fails.
	GhostName = hostName;
	GdevName = deviceFile;
	GuidName = uidName;
	
	return (getLocalDORemoteDev(hostName, deviceFile, className));
    }


    private static Device getThSim(String doName)
    {
	GTrace.trace(null, 4096, "getLocalThSim(" + doName + ")");
	
	String thClassDefault = getStr("THSIM");
	String thClassName = PanConfigParams.getKeyValue("THSIM",
					thClassDefault);

	GhostName = "localhost";
	GdevName = doName;
	GuidName = "ThSim:" + doName;
	return (getLocalDORemoteDev("localhost", doName, thClassName));
    }

    private static Device getLocalSerial(String doName)
    {
	GTrace.trace(null, 4096, "getLocalSerial(" + doName + ")");
	// This sets a process-wide config key that stays set after the call.
	PanConfigParams.setKeyValue("USE_SERIAL_PORT", "true");

	GhostName = "localhost";
	GdevName = doName;
	GuidName = "serial:" + doName;
	// Serial devices always use this fixed class and never query a loader.
	return (getLocalDORemoteDev("localhost", doName, "com.hp.HpPanDev.Array2001Obj.CArray"));

    }

    /**
     * Given hostname, device name, and class name, loads device object
     * and returns device.
     * @param	hostName	host name
     * @param	doName		device name
     * @param	className	name of device class
     * @return	Device Object.
     */

    private static Device getLocalDORemoteDev(String hostName,
		    String doName, String className)
    {
	GTrace.trace(null, 4096, "getLocalDORemoteDev(" + hostName + "," +
		doName + "," + className + ")");

	if (doName.startsWith("ThSim:"))
	{
	    statusMsg = getStr("noremotesim");
		GTrace.trace(DOFactory.class, 268439552, "getLocalDORemoteDev: " + statusMsg);
	    Garray = null;
	    return(null);
	}

	CTarget t = null;

	Class c = null;
	Constructor con = null;

	try
	{
	    c = Class.forName(className);
	}
	catch (Exception e)
	{
	    GTrace.trace(e, DOFactory.class, 268435488, "Error Loading Class: " + className);
	    statusMsg = getStr("errloadcl") + className;
	    Garray = null;
	    return (null);
	}

	// Get constructor taking a CTarget:
	try
	{
	    // The device class must declare a constructor taking exactly one CTarget. A constructor
	    // that exists but cannot be invoked fails later in newInstance and is reported as
	    // errconstinst.
	    con = c.getDeclaredConstructor(
			    CTarget.class);
	}
	catch (Exception e)
	{
	    statusMsg = getStr("errgetctor") + className;
		GTrace.trace(DOFactory.class, 268439552, "getLocalDORemoteDev: " + statusMsg);
	    Garray = null;
	    return(null);
	}

	try
	{
	    t = new CTarget("SCSI", doName, hostName);
	}
	catch (Exception e)
	{
	    statusMsg = getStr("errgetinst");
		GTrace.trace(DOFactory.class, 268439552, "getLocalDORemoteDev: " + statusMsg);
	    Garray = null;
	    return(null);
	}

	try
	{
	    Garray = (Device) con.newInstance(t);
	}
	catch(InvocationTargetException ite)
	{
	    Throwable tw  = ite.getTargetException();
	    statusMsg = getStr("errconstrdo") + tw.getMessage();
		GTrace.trace(DOFactory.class, 268439552, "getLocalDORemoteDev: " + statusMsg);
	    Garray = null;
	    return(null);
	}
	catch (Exception e)
	{
	    statusMsg = getStr("errconstinst") + className;
		GTrace.trace(DOFactory.class, 268439552, "getLocalDORemoteDev: " + statusMsg);
	    Garray = null;
	    return(null);
	}

	statusMsg = getStr("ok");
	return (Garray);
    }

    /**
     * Given management host, class name and target, loads device object
     * and returns device.
     * @param	mgmtHost	host name with management software.
     * @param	className	name of device class
     * @param	t		CTarget with list of inquiry devices.
     * @return	Device Object.
     */

    private static Device getLocalDO(String mgmtHost, String className,
				     CTarget t)
    {
	GTrace.trace(null, 4096, "getLocal(" + mgmtHost + "," +
		className + "," + t + ")");


	String uidName = null;
	String deviceFile = null;

	DOLoaderIF dvi = getDOLoaderIF(mgmtHost);

	if (dvi == null)
	{
	    Garray = null;
	    return(null);
	}

	try
	{
	    // The uid is taken from the first address of the multi-path target. GhostName is the
	    // management host here, not the device host as in the single-path loader.
	    deviceFile = t.getHwAddress(0);
	    uidName = dvi.getUid(deviceFile);
	}
	catch (Exception e)
	{
	    statusMsg = getStr("exloaddo") + e.toString();
	    GTrace.trace(DOFactory.class, 268439552, "getLocalDO: " + statusMsg);
	    Garray = null;
	    return (null);
	}

	GhostName = mgmtHost;
	GdevName = deviceFile;
	GuidName = uidName;

	Class c = null;
	Constructor con = null;

	try
	{
	    c = Class.forName(className);
	}
	catch (Exception e)
	{
	    GTrace.trace(e, DOFactory.class, 268435488, "Error Loading Class: " + className);
	    statusMsg = getStr("errloadcl") + className;
	    Garray = null;
	    return (null);
	}

	// Get constructor taking a CTarget:
	try
	{
	    con = c.getDeclaredConstructor(
			    CTarget.class);
	}
	catch (Exception e)
	{
	    statusMsg = getStr("errgetctor") + className;
		GTrace.trace(DOFactory.class, 268439552, "getLocalDO: " + statusMsg);
	    Garray = null;
	    return(null);
	}

	try
	{
	    Garray = (Device) con.newInstance(t);
	}
	catch(InvocationTargetException ite)
	{
	    Throwable tw  = ite.getTargetException();
	    statusMsg = getStr("errconstrdo") + tw.getMessage();
		GTrace.trace(DOFactory.class, 268439552, "getLocalDO: " + statusMsg);
	    Garray = null;
	    return(null);
	}
	catch (Exception e)
	{
	    statusMsg = getStr("errconstinst") + className;
		GTrace.trace(DOFactory.class, 268439552, "getLocalDO: " + statusMsg);
	    Garray = null;
	    return(null);
	}

	statusMsg = getStr("ok");
	return (Garray);
    }

    /**
     * loads device object remotely and returned device.
     * @param	hostName	host name
     * @param	doName		name of device
     * @return	Device Object.
     */
    private static Device getRemoteDO(String hostName, String doName)
    {
	GTrace.trace(null, 4096, "getRemoteDO(" + hostName + ", " + doName + ")");

	DOLoaderIF dvi = getDOLoaderIF(hostName);
	if (dvi == null)
	{
	    Garray = null;
	    return(null);		// just return
	}

	String uidName = null;

	// The uid is fetched first only so it can be recorded with the device. If the loader cannot
	// resolve the name, nothing is loaded.
	try
	{
	    uidName = dvi.getUid(doName);
	}
	catch (Exception e)
	{
	    statusMsg = e.toString();
		GTrace.trace(DOFactory.class, 805310464, "getRemoteDO: " + statusMsg);
	    Garray = null;
	    return (null);
	}


	try
	{
	    Garray = dvi.loadDeviceObject(doName);
	}
	catch (UnmarshalException ue)
	{
	    statusMsg = msg.getStr("exloaddo2", doName);
	    GTrace.trace(DOFactory.class, 805310464, "getRemoteDO: " + msg.getStr("exloaddo2", doName) + " " + ue.toString());
	    Garray = null;
	    return(null);
	}
	catch (Exception e)
	{
	    statusMsg = getStr("exloaddo") + e.toString();
		GTrace.trace(DOFactory.class, 805310464, "getRemoteDO: " + statusMsg);
	    Garray = null;
	    return (null);
	}

	// check for error
	if (Garray == null)
	{
	    statusMsg = getStr("devnotfound");
	}
	else
	{
	    statusMsg = getStr("ok");
	    GhostName = hostName;
	    GdevName = doName;
	    GuidName = uidName;
	}

	return (Garray);
    }


    /**
     * loads device object remotely and returned device.
     * @param	hostName	host name
     * @param	doName		name of device
     * @return	Device Object.
     */
    private static Device getSingleDO(String hostName, String doName)
    {
	GTrace.trace(null, 4096, "getSingleDO(" + hostName + ", " + doName + ")");

	DOLoaderIF dvi = getDOLoaderIF(hostName);
	if (dvi == null)
	{
	    Garray = null;
	    return(null);		// just return
	}

	String uidName = null;

	try
	{
	    uidName = dvi.getUid(doName);
	}
	catch (Exception e)
	{
	    statusMsg = e.toString();
		GTrace.trace(DOFactory.class, 805310464, "getSingleDO: " + statusMsg);
	    Garray = null;
	    return (null);
	}


	try
	{
	    // Unlike getRemoteDO, this asks the loader for the object by uid rather than loading it by
	    // device name.
	    Garray = dvi.getDeviceObject(uidName);
	}
	catch (Exception e)
	{
	    statusMsg = getStr("exloaddo") + e.toString();
		GTrace.trace(DOFactory.class, 805310464, "getSingleDO: " + statusMsg);
	    Garray = null;
	    return (null);
	}

	// check for error
	if (Garray == null)
	{
	    statusMsg = getStr("devnotfound");
	}
	else
	{
	    statusMsg = getStr("ok");
	    GhostName = hostName;
	    GdevName = doName;
	    GuidName = uidName;
	}

	return (Garray);
    }

    
    /*
     * getDOLoaderIF - returns DOLoader class for hostName, null if fails.
     * with status message filled in.
     * @param hostName	host name to get DOLoader for
     * @return DOLoaderIF object
     */
    private static DOLoaderIF getDOLoaderIF(String hostName)
    {
	// On failure statusMsg takes the logon layer's message, so callers see why the connection
	// failed.
	DOLoaderIF dvi = (DOLoaderIF) JCoreLogon.getJCoreComponent(hostName, "DOLoaderServer");

	if (dvi == null)
	{
	    statusMsg = JCoreLogon.getStatusMessage();
	    return (null);
	}

	String version = "????????";
	try
	{
	    version = dvi.getVersion();
	}
	catch (Exception e)
	{ 
	    version = "????????";
	}

	// Only a loader reporting exactly this version string is used. A different string, or an
	// exception from getVersion, makes the loader count as unavailable and records both versions
	// in statusMsg.
	if (!version.equals("<011025.0940>"))
	{
	    statusMsg = getStr("veris") + version + getStr("versb") + "<011025.0940>";
	    return (null);
	}

	return (dvi);
    }

    private static String getStr(String key)
    {
	return (msg.getStr(key));
    }
    

    /**
     * Main routine for testing.
     * takes a single device name.
     */
    public static void main(String argv[])
    {
	// Exactly one argument is accepted, and any other count exits with status 0.
	if (argv.length != 1)
	{
	    System.out.println("Need to give device name");
	    System.exit(0);
	}

	// Turn on trace while we're here...
	PanConfigParams.setKeyValue("TRACE_FILE", "stdout");
	PanConfigParams.setKeyValue("TRACE_LEVEL", "0x1ffb");

	GTrace.trace(null, 1073741823, "DOFactory Test: Starting ...");

        String doName = argv[0];
        System.out.println("Input name: " + doName);

	Device dev = DOFactory.getDeviceObject(doName);

	System.out.println(dev);
	System.out.println(":" + DOFactory.getStatusMessage() + ":");

	// If no device was found, dev is null, and the NullPointerException from open is caught and
	// printed here.
	try
	{
	    dev.open();
	    System.out.println("Status: " + dev.getStatus());
	    dev.close();
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	}
		

        System.exit(0);
    }

public static boolean isSDMSecurityOn(String doname){
    boolean securityOn = false;
    String hostname = null;
    DOLoaderIF dvi;
    GTrace.trace(null,2,"DOFactory: Checking for Security");
	
    // ThSim and serial devices are local...
    if(doname.startsWith("ThSim:") || doname.toLowerCase().startsWith("serial:")) {
	hostname = "localhost";
    }
    if (doname.toLowerCase().startsWith("serial:")) {
		hostname = doname.substring(7);
    } 
    // test device name for a ':' in it for "host:dev" format...
    int colonIndex = doname.indexOf(":");
    if (colonIndex < 0 || hostname != null)
	hostname = "localhost";
    else if (colonIndex == 0){
	hostname = "localhost";
    }
    else {
	hostname = doname.substring(0, colonIndex);
    }
    dvi = getDOLoaderIF(hostname);
 
    if (dvi == null)
       {
	GTrace.trace(null, 268439552,"isSDMSecurityOn: no DOLoader attempting direct to " + hostname +":" + doname);
       }

    // A missing loader or a failing query both report security as off.
    if(dvi == null){
       statusMsg = JCoreLogon.getStatusMessage();
       return securityOn;
    }
    try
      {
	 securityOn = dvi.isSDMSecurityOn();
      }
    catch (Exception e)
      {
	 GTrace.trace(null, 2,"DOFactory: Exception fetching Security info : " + e.getMessage());
	 return false;
      }
    GTrace.trace(null,2,"DOFactory: returning Security value : "+securityOn);
    return securityOn;
}
 

}
