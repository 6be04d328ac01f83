package com.hp.PanDevice.DevObjFactory;

import com.hp.HpPanDev.SanDevice.CTarget;
import com.hp.HpPanDev.SanDevice.Device;
import com.hp.PanDevice.DeviceDB.DB_IF;
import com.hp.PanDevice.EventLog.DeviceListIF;
import com.hp.PanUtils.ConfigParams.PanConfigParams;
import com.hp.PanUtils.GTrace;
import com.hp.PanUtils.JCoreLogon;
import com.hp.PanUtils.Message.Message;
import com.hp.PanUtils.ProductTypeInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * RMI server that resolves device names through the device database, maps vendor and product to a
 * device object class, and builds that class through its single-CTarget constructor. Device lists
 * are cached per search key and rebuilt when the database timestamp changes.
 */
public class DOLoaderServer extends UnicastRemoteObject implements DOLoaderIF {

    private DOLoader dl;
    private DB_IF dbif;
    private Message msg = new Message("com.hp.PanDevice.DevObjFactory.factory");
    private Hashtable deviceLists;

    /**
     * Cache entry: the list built for one key, and the dbif.refresh() value it was built against.
     * Each entry is its own lock while it is checked or rebuilt.
     */
    private class DevListInfo {
        Vector list;
        long  timestamp;

        DevListInfo(Vector list, long ts) {
            this.list      = list;
            this.timestamp = ts;
        }
    }

    public DOLoaderServer(DOLoader dl, DB_IF dbif) throws RemoteException {
        this.dl = dl;
        this.dbif = dbif;
        // Keyed by prefDevice, or "all" when prefDevice is null.
        this.deviceLists = new Hashtable(32);
        GTrace.trace(this, 4096, " DOLoaderServer Cons");
    }

    /**
       Gets the version of this DO.
       @return A string that represents the version of this DO
       @see DOFactory
    */

    public String getVersion() throws RemoteException {
        return "<011025.0940>";
    }

    /**
     * Returns null when no uid matches the name, and throws when more than one matches. Only LUN
     * index 0 of the single match is read.
     */
    public String getUid(String deviceName) throws ClassNotFoundException, RemoteException {
        String uid = "";
        Vector sRslt = null;
        String target = null;
        int numLuns = 0;

        if ( dbif == null ) {
            throw new ClassNotFoundException(getStr("nodevdb"));
        }
        GTrace.trace(this, 4096, "getUid(" + deviceName+")");
        try {
            // try to get the UID from the name
            sRslt = dbif.getUidListSearch(deviceName);
        } catch (Exception e) {
            throw new ClassNotFoundException(getStr("err1addb")+e);
        }
        // we didn't find the device
        if ( sRslt.size() == 0 ) {
            return null;
        }
        // we found multiple entries for 1 device name
        else if ( sRslt.size() > 1 ) {
            throw new ClassNotFoundException(getStr("devnotunique")+deviceName);
        }

        target = (String)sRslt.elementAt(0);
        try {
            numLuns = dbif.getUidNumLuns(target);
        } catch (Exception e) {
            throw new ClassNotFoundException(getStr("err2addb")+e);
        }
        // Field reads below use LUN index 0, so a uid with no LUNs is an error rather than an
        // empty result.
        if ( numLuns == 0 ) {
            throw new ClassNotFoundException(getStr("err5addb")+
                                             target);
        }
        try {
            uid = dbif.getUidLunIndexField(target, 0, "uniqueId");
        } catch (Exception e) {
            throw new ClassNotFoundException(getStr("err3addb")+e);
        }
        // A missing uniqueId is an error here, whereas getDeviceHostName returns a missing
        // hostName as is.
        if ( uid == null ) {
            throw new ClassNotFoundException(getStr("nouidprodid")+
                                             deviceName);
        }
        return uid;
    }

    /**
       Gets the appropriate DO class name for the device identified by the deviceName parameter,
       based on the vendor and product stored for it in the device database.
       This is done by a call to the other version of getDeviceObjectName().
       @param deviceName the name of device object that we want a class name for
       @return A string that represents the class name of the device object whose name is deviceName
       @exception ClassNotFoundException Indicates that a class could not be loaded
    */

    public String getDeviceObjectName(String deviceName) throws ClassNotFoundException, RemoteException {
        String vendor = "";
        String product = "";
        String facname = "";
        Vector sRslt = null;
        String target = null;
        int numLuns = 0;

        if ( dbif == null ) {
            throw new ClassNotFoundException(getStr("nodevdb"));
        }
        GTrace.trace(this, 4096, "getDeviceObjectName(" + deviceName+")");
        try {
            // try to get the UID from the name
            sRslt = dbif.getUidListSearch(deviceName);
        } catch (Exception e) {
            throw new ClassNotFoundException(getStr("err1addb")+e);
        }

        // we didn't find this device so return null
        if ( sRslt.size() == 0 ) {
            return null;
        }
        // we found multiple entries for 1 device name
        else if ( sRslt.size() > 1 ) {
            throw new ClassNotFoundException(getStr("devnotunique")+deviceName);
        }

        target = (String)sRslt.elementAt(0);
        try {
            numLuns = dbif.getUidNumLuns(target);
        } catch (Exception e) {
            throw new ClassNotFoundException(getStr("err2addb")+e);
        }
        if ( numLuns == 0 ) {
            throw new ClassNotFoundException(getStr("err5addb")+
                                             target);
        }

        try {
            vendor = dbif.getUidLunIndexField(target, 0, "vendorId");
        } catch (Exception e) {
            throw new ClassNotFoundException(getStr("err3addb")+e);
        }

        try {
            product = dbif.getUidLunIndexField(target, 0, "productId");
        } catch (Exception e) {
            throw new ClassNotFoundException(getStr("err4addb")+e);
        }

        // Both fields are needed to pick a class, so either one missing fails the whole lookup.
        if ( (vendor == null) || (product == null) ) {
            throw new ClassNotFoundException(getStr("nouidprodid")+
                                             deviceName);
        }

        facname = getDeviceObjectName(vendor, product);
        if ( facname == null ) {
            throw new ClassNotFoundException(getStr("docforv")+vendor+" "+
                                             getStr("product")+product+" "+
                                             getStr("notinfile"));
        }
        return facname;
    }

    /**
       Gets the appropriate DO class name for the vendor and product combination
       @param vendor A String that represents the vendor
       @param product A String that represents the product
       @return A string that represents the class name
       @exception ClassNotFoundException Indicates that a class could not be loaded
    */

    public String getDeviceObjectName(String vendor, String product)
        throws ClassNotFoundException, RemoteException {
        GTrace.trace(this, 4096, "getDeviceObjectName(" +
                     vendor + "," + product+")");
        ProductTypeInfo pti = new ProductTypeInfo(product, vendor);
        String rslt = pti.getDOClassname();
        // The null result is turned into an exception, so callers of this overload get a class
        // name or an exception, never null.
        if ( rslt == null ) throw new ClassNotFoundException(getStr("nodoname")+vendor+" "+product);
        return rslt;
    }

    /**
       Gets the host name for a device.
       @return A string that represents the host name of the device
       @see DOFactory
    */

    public String getDeviceHostName(String deviceName) throws ClassNotFoundException, RemoteException {
        String host = "";
        Vector sRslt = null;
        String target = null;
        int numLuns = 0;
        if ( dbif == null ) {
            throw new ClassNotFoundException(getStr("nodevdb"));
        }
        GTrace.trace(this, 4096, "getDeviceHostName(" + deviceName+")");
        try {
            // try to get the UID from the name
            sRslt = dbif.getUidListSearch(deviceName);
        } catch (Exception e) {
            throw new ClassNotFoundException(getStr("err1addb")+e);
        }
        // we didn't find the device
        if ( sRslt.size() == 0 ) {
            return null;
        }
        // we found multiple entries for 1 device name
        else if ( sRslt.size() > 1 ) {
            throw new ClassNotFoundException(getStr("devnotunique")+deviceName);
        }

        target = (String)sRslt.elementAt(0);
        try {
            numLuns = dbif.getUidNumLuns(target);
        } catch (Exception e) {
            throw new ClassNotFoundException(getStr("err2addb")+e);
        }
        if ( numLuns == 0 ) {
            throw new ClassNotFoundException(getStr("err5addb")+
                                             target);
        }

        try {
            host = dbif.getUidLunIndexField(target, 0, "hostName");
        } catch (Exception e) {
            throw new ClassNotFoundException(getStr("err3addb")+e);
        }
        GTrace.trace(this, 4096, "getDeviceHostName(..)="+host);
        return host;
    }

    private Device loadDeviceObject(String className, String deviceFile)
        throws ClassNotFoundException, RemoteException {

        if ( dl == null ) {
            throw new ClassNotFoundException(getStr("noloader"));
        }
        GTrace.trace(this, 4096,
                     "loadDeviceObject("+className + ", " + deviceFile + ")");
        // Always uses "localhost" as the host for the target.
        return loadDeviceObject(className, deviceFile, "localhost");
    }

    private Device loadDeviceObject(String className, String deviceName, String hostName)
        throws ClassNotFoundException, RemoteException {
        CTarget t = null;
        Class c = null;
        Constructor cons[] = null;
        Constructor con = null;
        Device d = null;

        if ( dl == null ) {
            throw new ClassNotFoundException(getStr("noloader"));
        }

        GTrace.trace(this, 4096, "loadDeviceObject("+className +
                     "," + deviceName + ", " + hostName +")");

        // Create the Target object that we will hand to the device constructor.
        try {
            // Target addresses are always given the "SCSI" type.
            t = new CTarget("SCSI", deviceName, hostName);
        } catch (Exception e) {
            throw new ClassNotFoundException(getStr("tgterr")+e.toString());
        }

        c = dl.loadClass(className, true);

        try {
            cons = c.getConstructors();
        } catch (Exception e) {
            throw new ClassNotFoundException(getStr("noctors")+e.toString());
        }

        // look for the constructor taking a single CTarget
        for ( int i = 0; i < cons.length; i++ ) {
            // Constructor.toString() puts modifiers and the class name before the parameter list,
            // so a match never starts at index 0. The closing parenthesis in the pattern limits
            // the match to a parameter list that is exactly one CTarget.
            if ( cons[i].toString().indexOf("(com.hp.HpPanDev.SanDevice.CTarget)") > 0 ) {
                con = cons[i];
                break;
            }
        }
        if ( con == null ) {
            throw new ClassNotFoundException(getStr("noproper"));
        }

        try {
            d = (Device)con.newInstance(t);
            return d;
        }
        catch ( InvocationTargetException ite ) {
            // Reports the exception the device constructor itself threw, not the reflective
            // wrapper around it.
            Throwable tw = ite.getTargetException();
            GTrace.trace(this, 268439552,
                getStr("errconstrdo")+tw.toString());
            throw new ClassNotFoundException(getStr("errconstrdo")+
                                             tw.toString());
        }
        catch ( Exception e ) {
            throw new ClassNotFoundException(getStr("errconstrdo")+
                                             e.toString());
        }
    }

    /**
     * Same as the three-argument form, but takes a ready CTarget, which may hold several
     * addresses.
     */
    private Device loadDeviceObject(String className, CTarget t) throws ClassNotFoundException, RemoteException {

        Class c = null;
        Constructor cons[] = null;
        Constructor con = null;
        Device d = null;

        if ( dl == null ) {
            throw new ClassNotFoundException(getStr("noloader"));
        }

        GTrace.trace(this, 4096, "loadDeviceObject("+className +
                     "," + t.getString() + ")");

        c = dl.loadClass(className, true);

        try {
            cons = c.getConstructors();
        } catch (Exception e) {
            throw new ClassNotFoundException(getStr("noctors")+e.toString());
        }

        // look for the constructor taking a single CTarget
        for ( int i = 0; i < cons.length; i++ ) {
            // Same single-CTarget constructor match as in the three-argument form.
            if ( cons[i].toString().indexOf("(com.hp.HpPanDev.SanDevice.CTarget)") > 0 ) {
                con = cons[i];
                break;
            }
        }
        if ( con == null ) {
            throw new ClassNotFoundException(getStr("noproper"));
        }

        try {
            d = (Device)con.newInstance(t);
            return d;
        }
        catch ( InvocationTargetException ite ) {
            Throwable tw = ite.getTargetException();
            GTrace.trace(this, 805310464,
                         getStr("errconstrdo")+tw.toString());
            throw new ClassNotFoundException(getStr("errconstrdo")+
                                             tw.toString());
        }
        catch ( Exception e ) {
            GTrace.trace(this, 805310464,
                         getStr("errconstrdo")+e.toString());
            throw new ClassNotFoundException(getStr("errconstrdo")+
                                             e.toString());
        }
    }

    /**
       Loads and instantiates the device object specificed by deviceName.
       Given a DEVICE name, get a Vector of all possible paths from the DB
       and bind them all into one CTarget for the device object.
       @param deviceName Name of device
       @return The device object that has been loaded
       @exception ClassNotFoundException Indicates that a class could not be loaded
    */

    public Device loadDeviceObject(String deviceName) throws ClassNotFoundException, RemoteException {

        if ( dl == null ) {
            throw new ClassNotFoundException(getStr("noloader"));
        }

        GTrace.trace(this, 4096, "loadDeviceObject("+deviceName+")");

        // gets a list over Vector of path name and deviceHosts that match this deviceName.

        Vector deviceList = getDeviceList("localhost", deviceName);
        if (deviceList == null || deviceList.size() == 0) {
            throw new ClassNotFoundException(getStr("devnotfound"));
        }

        CTarget t = null;

        Device dev = null;
        String className = null;

        // Iterate through the list of names that were in the vector to
        // create the CTarget that will go to the correct Device Object.

        Iterator i = deviceList.iterator();
        while(i.hasNext()) {
            DOItem item = (DOItem)i.next();

            // If the CTarget hasn't been created yet
            // here do it now
            if(t == null) {
                // The first item creates the target and fixes the class name. Later items only add
                // addresses, so their vendor and product are ignored.
                try {
                    // Create the Target object that we will hand to the device
                    // constructor.
                    t = new CTarget("SCSI",
                                    item.deviceName,
                                    item.deviceHost);
                    // taken from the first item only
                    className = getDeviceObjectName(item.vendor,
                                                    item.productID);
                }
                catch (Exception e) {
                    // This also wraps a ClassNotFoundException from getDeviceObjectName, which is
                    // reported under the "tgterr" message.
                    throw new ClassNotFoundException
                        (getStr("tgterr")+e.toString());
                }
            }
            else {
                // Addresses are added in list order, which is the order getDeviceList built them.
                t.addAddress("SCSI",item.deviceName,item.deviceHost);
            }
        }
        GTrace.trace(this, 4096, "CTarget addresses: "+t.getString());

        // then load the device object with Ctarget as is.
        dev = loadDeviceObject(className,t);

        return dev;
    }


    /*
      Gets the device object for deviceName from the local EvProducer component.
    */


    public Device getDeviceObject(String deviceName)
        throws ClassNotFoundException, RemoteException {

        GTrace.trace(this, 4096, "getDeviceObject("+deviceName+")");
        // The device comes from the running EvProducer component on this host rather than being
        // built here. A null result means that component could not be reached.
        DeviceListIF epc = (DeviceListIF)JCoreLogon.getJCoreComponent("localhost","EvProducer");
        Device dev = null;
        
        if (epc == null ) {
            GTrace.trace(this, 805310464, "getDeviceObject(): "+getStr("nojcore"));
            // The logon status message is appended to help explain why the component lookup
            // failed.
            throw new ClassNotFoundException(getStr("nojcore")+":"+ JCoreLogon.getStatusMessage());
        }

        dev = epc.getDevice(deviceName);
        if (dev == null)
        {
            GTrace.trace(this, 805310464, "getDeviceObject(): "+getStr("errconstrdo"));
            throw new ClassNotFoundException(getStr("errconstrdo"));
        }
        return dev;
    }

    /*
      PRIVATE METHODS
      ---------------
      getStr - Get a string from the Factory Message Object
    */

    private String getStr(String key) {
        return msg.getStr(key);
    }

   /**
      Get a list of paths to devices.
      @return Vector of DOItem paths to devices
    */

    public Vector getDeviceList(String hostname, String prefDevice) throws ClassNotFoundException, RemoteException
    {
       GTrace.trace(this, 4096, " into getDeviceList(hostname, prefDevice) ");
       // This overload always uses the compare=true way of building the list.
       return getDeviceList(hostname, prefDevice, true);
    }

    public Vector getDeviceList(String hostname, String prefDevice, boolean compare) throws ClassNotFoundException, RemoteException
    {                

       String uid;
       Vector idList; // list of IDs to build the device list from
       Iterator dev;
       Iterator iter = null;

        GTrace.trace(this, 4096, " Into the new getDeviceList()");
        if ( dbif == null ) 
        {
            GTrace.trace(this, 1073741823, "DBIF is null..  Cannot create DeviceList");
            throw new ClassNotFoundException(getStr("nodevdb"));
        }
                
        GTrace.trace(DOLoaderServer.class, 4096,"getDeviceList("+hostname+", "+prefDevice+")");
               
        // The refresh timestamp is taken before the cache check. A cached list is reused only
        // while this value is unchanged.
        long dbtime = dbif.refresh();
        // Hashtable rejects null keys, so the "whole list" request is stored under "all".
        String key = (prefDevice == null ? "all" : prefDevice);
        DevListInfo dli = (DevListInfo) deviceLists.get(key);

        if ( null == dli ) {
            dli = new DevListInfo(null, 0);
            deviceLists.put(key, dli);
        }

        // check to see if the up to date deviceList is present in the
        // hashmap.  It won't be if the db has changed or if this is the
        // first time in for a particular preferredDevice string.
        
        synchronized (dli) {
            // Rebuild when this key has never been built or the database has changed since it was
            // built.
            if ( (null == dli.list) ||                  // we've never created this particular instance of the list before
                 (dli.timestamp != dbtime) ) {          // the db has been updated
                GTrace.trace(DOLoaderServer.class, 4096,"rebuilding deviceList, dlts:"+dli.timestamp+" dbtime:"+dbtime+" deviceList:"+dli.list+ " key:"+key);
                // A fresh Vector replaces the cached one, so a list handed out earlier is not
                // changed by this rebuild.
                dli.list      = new Vector(64, 64);
                // The timestamp is recorded before the query runs.
                dli.timestamp = dbtime;
        
                try 
                {
                    // if prefDevice is null we want the entire list of devices, otherwise we want the list matching the prefDevice string
                    if ( prefDevice == null )
                    {
                        idList = dbif.getUidList();
                    }
                    else
                    {
                        idList = dbif.getUidListSearch(prefDevice);
                    }
                    int size = idList.size();
                    // With no matching ids this returns null, not an empty vector, and clears the
                    // cache entry, so each later call queries again and also returns null.
                    if (size == 0) {
                        dli.list = null;
                        return null;
                    }
                    
            
                    // Iterate through the queried device list and one by one
                    // add the paths of each device to the cached list

                    for ( dev = idList.iterator(); dev.hasNext(); ) 
                    {
                        uid = (String)dev.next();
                        DeviceListPrioritizer list = null;
                        int listsize = 0;
                     
                        // compare chooses how the items are built. True uses the
                        // DeviceListPrioritizer(dbif, uid, prefDevice) iterator, and false uses a
                        // vector from createList.
                        if (compare)
                        {
                           GTrace.trace(null, 1073741823, " LEGACY DO built with unique set of paths");
                           list = new DeviceListPrioritizer(dbif, uid, prefDevice);
                           listsize = list.getSize();
                           GTrace.trace(null, 4096, " the old treeset size "+listsize);
                           // Grows the list once per uid, which avoids repeated 64-element steps.
                           // For example, 100 cached items plus 30 new ones gives room for 130
                           // items.
                           dli.list.ensureCapacity(listsize + dli.list.size());
                           iter = list.getIterator();
                         }
                         else
                         {   
                           GTrace.trace(null, 1073741823, " Creating the new Device Object with all reachable paths");
                           list = new DeviceListPrioritizer();
                           Vector vList = list.createList(dbif, uid, prefDevice);
                           listsize = vList.size();
                           GTrace.trace(null, 4096, " the new Vector  size "+listsize);
                           dli.list.ensureCapacity(listsize + dli.list.size());
                           iter = vList.iterator();
                         }
                     
                         // with either Vector or Treeset now we have an Iterator over the elements

                         while ( iter.hasNext() ) 
                         {
                             // Items for one uid are added in the order the prioritizer's iterator
                             // returns them, after all items of earlier uids.
                             dli.list.add(iter.next());
                         }
                     }
                 }   
                 catch (Exception e) 
                 {
                     GTrace.trace(e, DOFactory.class, 268435488,"Error getting device List");
                     // The partial list is dropped, so the next call rebuilds it.
                     dli.list = null;
                     // Any database or prioritizer failure during the rebuild is reported as a
                     // ClassNotFoundException.
                     throw new ClassNotFoundException(getStr("err3addb")+e);
                 }           
             }   
             // Returns the cached Vector itself, read under the lock so that it is never one that
             // another thread is still filling. Every caller with the same key gets the same
             // object until the next rebuild.
             return dli.list;
         } 
     }

     
    /*
    * get the server Security status from pan config.
             
    */
    public boolean 
    isSDMSecurityOn() throws RemoteException
    {
        boolean securityOn = false;
        GTrace.trace(null, 2, "DOLoaderServer: Checking for Security");
        // parseBoolean is true only for "true", ignoring case. Any other value, or a missing
        // key with the "false" default, gives false.
        securityOn = Boolean.parseBoolean(PanConfigParams.getKeyValue("SECURITY_ENABLED","false"));
        GTrace.trace(null, 2, "DOLoaderServer: returning Security value : " + securityOn);
        return securityOn;
    }

    /*
    * get the server pan config value
    * @param the search string
    * @param the default value to return if the search string is not found.
             
    */

    public String
    getServerConfig(String sConfStr, String sDefVal) throws RemoteException
    {
        GTrace.trace(null, 2, "DOLoaderServer: Searching the pan config for "+sConfStr);
        // sDefVal is returned when the key is not in the configuration.
        String sConfStrVal = PanConfigParams.getKeyValue(sConfStr,sDefVal);
        GTrace.trace(null, 2, "DOLoaderServer: Returning "+sConfStr+"="+sConfStrVal);
        return sConfStrVal;
    } 

}

//DOLoaderServer
