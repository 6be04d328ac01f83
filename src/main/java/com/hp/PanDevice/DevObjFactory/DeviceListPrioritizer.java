package com.hp.PanDevice.DevObjFactory;

import com.hp.PanDevice.DeviceDB.DB_IF;
import com.hp.PanUtils.GTrace;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

/**
** Internal class for prioritize devices instances.       <br><ul>
**
* <b>DeviceListPrioritizer:</b>      <br>
** This is intended to be an internal class to enforce a priority set on the devices returned from the DV catalog.
**      <br><ul>
*/
public class DeviceListPrioritizer
{
	private static int ONE_BETTER	= -1;
	private static int TWO_BETTER	= 1;
	private static int DONTCARE	= 0;
    private String  mLocal     = null;   // Local host name, considered to be the preferred host
	private TreeSet mDevices   = null;

	/**
	 * This constructor leaves mDevices null, so getIterator and getSize only work after the
	 * three-argument constructor.
	 */
	DeviceListPrioritizer()
	{
		GTrace.trace(null, 1073741823, " New DeviceListPrioritizer Cons") ;
	}

	DeviceListPrioritizer(DB_IF db, String uid, String prefered)
	{
		// mLocal has to be set before any item is built or compared. getDOItem writes it into
		// entries with a blank host, and cmpHosts ranks entries by it.
		mLocal = getLocalNetworkName();
		mDevices = new TreeSet(new DevComp());
		int numluns;
		try
		{
			numluns = db.getUidNumLuns(uid);
		}
		catch(RemoteException e)
		{
			GTrace.trace(this, 805310464,
				"getBestDeviceByHost:getUidNumLuns: " + e);
			// A failed count gives an empty set rather than an exception.
			numluns = 0;
		}
		for(int i = 0; i < numluns; i++)
		{
			// fetchDetails returns "" on failure, so a LUN whose reachable flag cannot be read is
			// skipped like an unreachable one.
			if(fetchDetails(db, uid, i, "reachable").equals("Y"))
			{
				// DevComp never returns 0, so every add succeeds, even for items whose fields are
				// all identical.
				mDevices.add(getDOItem(db, uid, i)); 
			}
		}

		// if the preferred device is present, drop every other entry
		boolean foundPref = false;
		Iterator iter = mDevices.iterator();
		while (iter.hasNext()) 
		{
			DOItem item = (DOItem) iter.next();
			// A null prefered matches nothing and the full set is kept. If several entries share
			// the preferred name, all of them stay.
			if (item.deviceName.equals(prefered))
			{
				foundPref = true;
				break;
			}
		}

		if (foundPref)
		{
			Iterator iter1 = mDevices.iterator();
			while (iter1.hasNext()) 
			{
				DOItem item =  (DOItem) iter1.next();
				if (!item.deviceName.equals(prefered))
				{
					iter1.remove();
				}
			}
		}
	}

	// Same selection as the constructor, but returned unsorted in a Vector.
	public Vector createList(DB_IF db, String uid, String prefered)
	{
		mLocal = getLocalNetworkName();
		// This local Vector keeps database order and leaves the sorted field alone. mLocal is
		// still overwritten for this instance.
		Vector mDevices = new Vector();
		int numluns = 0;
		GTrace.trace(null, 4096, " CreateList - Empty treeset") ;
		try
		{
			numluns = db.getUidNumLuns(uid);
			mDevices.ensureCapacity(numluns);
		}
		catch(RemoteException e)
		{
			GTrace.trace(null, 536875008,
				"getBestDeviceByHost:getUidNumLuns: " + e);
			numluns = 0;
		}
		for(int i = 0; i < numluns; i++)
		{
			if(fetchDetails(db, uid, i, "reachable").equals("Y"))
			{
				DOItem item = getDOItem(db, uid, i); 
				if ( item == null) 
					GTrace.trace(null, 4096, " DO is null") ;
				else
				mDevices.add(item);
			}
		}
		GTrace.trace(this, 4096, " MDevices Size = "+ mDevices.size()) ; 

		// if the preferred device is present, drop every other entry
		boolean foundPref = false;
		Iterator iter = mDevices.iterator();
		while (iter.hasNext()) 
		{
			DOItem item = (DOItem) iter.next();
			if (item.deviceName.equals(prefered))
			{
				foundPref = true;
				break;
			}
		}
		if (foundPref)
		{
			Iterator iter1 = mDevices.iterator();
			while (iter1.hasNext()) 
			{
				DOItem item =  (DOItem) iter1.next();
				if (!item.deviceName.equals(prefered))
				{
					iter1.remove();
				}
			}
		}
		GTrace.trace(this, 4096, " FINAL MDevices Size = "+ mDevices.size()) ; 
		return mDevices;
	}

    public Iterator getIterator()
    {
        return(mDevices.iterator());
    }
	
	public int getSize()
	{
		return mDevices.size();
	}

	/**
		  Gets the host name of the local machine.
		 */
	private String getLocalNetworkName()
	{
		String hostname;
		try
		 {
	 			hostname = InetAddress.getLocalHost().getHostName();
		 }
		 catch (Exception e)
		 {
			 // On lookup failure, entries match as local only if their host is literally
			 // "localhost".
			 hostname = "localhost";
			 GTrace.trace(e, this, 805306400, "Attept to convert localhost failed:") ;
		 }
	 	return hostname;
	}
	
	private DOItem getDOItem(DB_IF db, String uid, int lunindex)
	{
		DOItem di = new DOItem();
        di.vendor         = fetchDetails(db, uid, lunindex,"vendorId");
        di.productID      = fetchDetails(db, uid, lunindex,"productId");
        di.alias          = fetchDetails(db, uid, lunindex,"alias") ;
        di.wwn            = fetchDetails(db, uid, lunindex,"nodeWWN") ;
        di.serialNo       = fetchDetails(db, uid, lunindex,"serialNumber") ;
        di.deviceName     = fetchDetails(db, uid, lunindex,"deviceFile") ;
        di.deviceType     = fetchDetails(db, uid, lunindex,"deviceType") ; 
        di.interconnectType  = fetchDetails(db, uid, lunindex,"interconnectType") ;
        di.uniqueID  = fetchDetails(db, uid, lunindex,"uniqueId") ;
        di.deviceHost     = fetchDetails(db, uid, lunindex, "hostName") ;
        try
        {
        	di.lun           = (Integer.parseInt(fetchDetails(db, uid, lunindex,"lunNumber"))) ;
        }
        catch (NumberFormatException e)
        {
        	// An unparsable value such as "n/a" becomes 2147483647, so that entry sorts after
        	// every numeric LUN on the same host.
        	di.lun = Integer.MAX_VALUE;
        }
        // A failed hostName lookup also yields "", so such an entry is treated as local too.
        if (di.deviceHost.equals(""))  {di.deviceHost = mLocal;  }  // no host given, so the device is local.
        return di;
	}
	
	private String fetchDetails(DB_IF db, String uid, int lunindex, String key)
	{
		String rslt;
		try
		{
			rslt = db.getUidLunIndexField(uid, lunindex, key);
		}
		catch(RemoteException e)
		{
	            GTrace.trace(null, 805310464, "fetchDetails Failure: "
			    + uid + ", " + lunindex + ", " + key + ": " + e);
	            rslt = "";
		}
		return(rslt);
	}
	
	private class DevComp implements Comparator
	{
		DevComp()
		{
			
		}
		/**
		* Compares two of the DOItem objects using the following rules. <ul>
		* 1) Prefer LUN 0.  <br>
		* 2) Prefer Local Host.  <br>
		* 3) Order by host name. <br>
		* 4) Order by LUN number. <br>
		* 5) Same device name puts the first one first, otherwise the second one. <br></ul>
		* This never returns 0 and is not a consistent total order, so it is only meant for this class.
		*/
		public int compare(Object o1, Object o2)
		{
			DOItem i1 = (DOItem) o1;
			DOItem i2 = (DOItem) o2;

			// LUN 0 wins over any other LUN whatever its host. Host order only decides between two
			// LUN 0 entries or two non-zero ones.
			if (i1.lun == 0 && i2.lun != 0) {return ONE_BETTER;}

			if (i2.lun == 0 && i1.lun != 0) {return TWO_BETTER;}

			if (i1.lun == 0 && i2.lun == 0) 
			{
				int res = cmpHosts(i1, i2);
				if (res == DONTCARE)
				{
					if ((i1.deviceName.compareTo(i2.deviceName) == 0))
					{
					 	return ONE_BETTER;
					}
					else
					{
						return TWO_BETTER;
					}
				}
				else
				{
					return res;	
				}
			}
			 
			// Neither lun is 0: compare hosts first, then the lun values.
			int res = cmpHosts(i1, i2);
			if (res == DONTCARE)
			{
				if (i1.lun < i2.lun) 
				{
					return ONE_BETTER;
				}
				else if (i1.lun > i2.lun) 
				{
					return TWO_BETTER;
				}
				else
				{
					if ((i1.deviceName.compareTo(i2.deviceName) == 0))
					{
						return ONE_BETTER;
					}
					else
					{
						return TWO_BETTER;
					}
				}
			}
			else
			{
				return res;	
			}
		}
	
		private int cmpHosts(DOItem i1, DOItem i2)
		{
			// prefer the local host, otherwise order by host name
			if (i1.deviceHost.equals(mLocal) && ! i2.deviceHost.equals(mLocal) )
			{
				return ONE_BETTER;
			}
			else if (i2.deviceHost.equals(mLocal) && ! i1.deviceHost.equals(mLocal) )
			{
				return TWO_BETTER;
			}
			else
			{
				// Here both entries are local or both are remote, so plain string order decides. A
				// result of 0 means the same host, and the caller falls through to the next rule.
				return ( i1.deviceHost.compareTo(i2.deviceHost));
			}
		}
	
		public boolean equals(Object obj)
		{
		   return this == obj;
		}
	}
}
