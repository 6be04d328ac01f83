package com.hp.PanDevice.DevObjFactory;

import com.hp.HpPanDev.SanDevice.Device;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

//
////////////////////////////////////////////////////////////////////////////
//
//  Interface:  DOLoaderIF
//
/**
 *  This interface provides access to a Device Object Loader.
 */

public interface DOLoaderIF extends java.rmi.Remote
{
//
//  Public Constants.
//
public static final String	NAME		= "DOLoaderServer";
/**
 * NAME above equals the string DOLoaderComponent.getName() returns. Treat SERVER_VERSION as an
 * opaque string.
 */
public static final String	SERVER_VERSION	= "<011025.0940>";


//
//---------------------------------------------------------------------------
//                       INTERFACE (PUBLIC) METHODS
//---------------------------------------------------------------------------
//
/**
 *  Return the version of the server.
 *  @return				the version of the server.
 *  @exception  java.rmi.RemoteException    RMI errors
 */
public String getVersion()
	throws java.rmi.RemoteException
;


/**
 *  Return a List of Devices.
 *
 *  @param  packagePath     Name of the mount point where Jar Files should be found.
 *  @param  filename        selects the devices that apply.
 *  @return                 a Vector of DOItems
 *  @exception  ClassNotFoundException      if error with Class Loader
 *  @exception  java.rmi.RemoteException    on remote error
 */
public Vector getDeviceList(
	String	packagePath,
	String	filename
)
	throws ClassNotFoundException, java.rmi.RemoteException
;

/**
 *  Return a List of Devices.
 *
 *  @param  packagePath     Name of the mount point where Jar Files should be found.
 *  @param  deviceType      the device type
 *  @param	considerATABusy	whether ATA busy state is to be considered
 *  @return                 Vector of DOItems
 *  @exception  ClassNotFoundException      if error with Class Loader
 *  @exception  java.rmi.RemoteException    on remote error
 */
public Vector getDeviceList(
	String	packagePath,
	String	deviceType, 
	boolean	considerATABusy)
	throws ClassNotFoundException, java.rmi.RemoteException
;

/**
 *  Return the unique id for the device given by devpath.
 *
 *  @param  devpath         Path to the Class Name of the Device Object
 *  @return                 the unique id
 *  @exception  ClassNotFoundException      if error with Class Loader
 *  @exception  java.rmi.RemoteException    on remote error
 */

public String getUid(
	String	devpath
)
	throws ClassNotFoundException, java.rmi.RemoteException
;

/**
 *  Load the class file specified as parameter and return its instance.
 *
 *  @param  devpath         Path to the Class Name of the Device Object
 *  @return                 the Device Object
 *  @exception  ClassNotFoundException      if error with Class Loader
 *  @exception  java.rmi.RemoteException    on remote error
 */
public Device loadDeviceObject(
	String	devpath
)
	throws ClassNotFoundException, java.rmi.RemoteException
;

/**
 *  Return String Name of the Device Object that is passed by devpath.
 *
 *  @param  devpath         Key for the lookup of the Device Object
 *  @return                 Name of the Device Object
 *  @exception  ClassNotFoundException      if error with Class Loader
 *  @exception  java.rmi.RemoteException    on remote error
 */
public String getDeviceObjectName(
	String	devpath
)
	throws ClassNotFoundException, java.rmi.RemoteException
;

/**
 *  Return String Name of the Device Object that is passed by devpath and devtype.
 *
 *  @param  devpath         Key for the lookup of the Device Object
 *  @param	devtype			the device type
 *  @return                 Name of the Device Object
 *  @exception  ClassNotFoundException      if error with Class Loader
 *  @exception  java.rmi.RemoteException    on remote error
 */
public String getDeviceObjectName(
	String	devpath, String devtype
)
	throws ClassNotFoundException, java.rmi.RemoteException
;


/**
 *  Return an object for the specified device.
 *
 *  @param  devpath         Path to the Class Name of the Device Object
 *  @return                 the Device Object
 *  @exception  ClassNotFoundException      if error with Class Loader
 *  @exception  java.rmi.RemoteException    on remote error
 */
public Device getDeviceObject(
	String	devpath
)
	throws ClassNotFoundException, java.rmi.RemoteException
;

	/**
	 * As methods of a java.rmi.Remote interface, every method here must declare RemoteException.
	 * Arguments and results cross RMI, so they must be serializable or remote, which is why the
	 * DOItem held in returned Vectors implements Serializable.
	 */
	public boolean isSDMSecurityOn()
		throws java.rmi.RemoteException
	;

	/**
	 * Both arguments and the result are Strings, so they travel by value over RMI.
	 */
	public String getServerConfig(String sectName, String keyName) throws RemoteException;

}
