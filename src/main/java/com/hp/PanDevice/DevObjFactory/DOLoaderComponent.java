package com.hp.PanDevice.DevObjFactory;

import com.hp.PanDevice.DeviceDB.DB_IF;
import com.hp.PanDevice.DeviceDB.DB_IF_Component;
import com.hp.PanUtils.ConfigParams.PanConfigParams;
import com.hp.PanUtils.DumpThreads;
import com.hp.PanUtils.GTrace;
import com.hp.jcore.framework.ComponentInfo;
import com.hp.jcore.framework.ComponentMgr;
import com.hp.jcore.framework.ServerComponent;

import java.rmi.Remote;

//
////////////////////////////////////////////////////////////////////////////
//
//  Class:      DOLoaderComponent
//
/**
 *  DOLoaderComponent is a ServerComponent, and it builds and returns an
 *  instance of a DOLoaderServer.
 */
public class DOLoaderComponent extends ServerComponent
{
//
//  Instance Variables.
//
private DOLoader doLoader;		// The doLoader Object
private DOLoaderServer doServer = null;	// The doServer object
private DB_IF dbif;			// Interface for the DB Server

//
//---------------------------------------------------------------------------
//                   CONSTRUCTOR & INITIALIZATION METHODS
//---------------------------------------------------------------------------
//
public DOLoaderComponent()
{
	doLoader		= null;
}

/**
*  Return the Component Name
*  @return	the Component name
*/
public String getName()
{
	return "DOLoaderServer";
}

/**
*  getServerInterface
*/
public Remote getServerInterface()
{
	// If PanConfigParams file has changed, make the new GTrace params active
	boolean fileRead = PanConfigParams.reReadFile();
	if ( fileRead) {
		// tracing parameters
		GTrace.traceInit();

		// Dump Pan Config Params if requested
		String dumpConfigParams = PanConfigParams.getKeyValue("DUMP_CONFIG_PARAMS", "false");
		if ( dumpConfigParams.equals("true") )
			PanConfigParams.dumpParams();
	}

	// This is read on every call, not only when the file changed.
	String dumpThreads = PanConfigParams.getKeyValue("DUMP_THREADS_DOLOADER", "false");
	if (dumpThreads.equals("true")) {
		DumpThreads.dumpThreadGroups();
	}

	GTrace.trace(this, 4096, "Constructing DOLoaderServer ....");
	// Returns null instead of throwing when initialize did not finish, so callers must handle
	// null.
	if (doLoader == null) {
		GTrace.trace(this, 805310464, "No classLoader, returning null");
		return null;
	}

	if (doServer == null) {
		GTrace.trace(this, 805310464, "No doServer, returning null");
		return null;
	}

	return doServer;
}

public void initialize(ComponentInfo info, ComponentMgr mgr)
{
	super.initialize(info, mgr);

	// Each failure in initialize returns early and leaves doServer null. The DB interface must
	// exist before the loader and server are built.
	String jarPath = PanConfigParams.getKeyValue("DO_JAR_PATH", null);
	if (jarPath == null) {
		GTrace.trace(this, 805310464, "No DO_JAR_PATH found");
		return;
	}

	GTrace.trace(this, 4096, "DO_JAR_PATH: '" + jarPath + "'");

	//-----------------------------------------
	// Get DBServer Interface. Needed by DOLoaderServer
	//-----------------------------------------
	try {
		ComponentMgr	cMgr	= getComponentMgr();
		DB_IF_Component dbifc 	= (DB_IF_Component) cMgr.getInterface("DB_IfServer");
		dbif = (DB_IF) dbifc.getServerInterface();
	}
	catch( Exception	e){
		dbif = null;
		GTrace.trace(this, 805310464, "Error accessing DB_IF");
		return;
	}

	//-----------------------------------------
	// Construct DOLoader Class Loader. Get Path for Jar Files.
	//-----------------------------------------

	boolean details = false;
	// Only the exact lowercase "true" turns on detail tracing, and the same applies to the other
	// flags.
	String traceDOLoader = PanConfigParams.getKeyValue("DOLOADER_TRACE", "false");
	if (traceDOLoader.equals("true")) {
		details = true;
	}

	// A failed construction leaves doLoader null, which is checked next.
	try	{ doLoader = new DOLoader(jarPath, this.getClass().getClassLoader(), details); } catch (ClassNotFoundException e) { }

	String version = "<none>";
	if (doLoader == null) {
		GTrace.trace(this, 805310464,
			"No classLoader, will not create doServer");
		doServer = null;
		return;
	}

	//-----------------------------------------
	// Construct DOLoaderServer Object
	//-----------------------------------------
	try {
		// The server counts as built only if the getVersion() call also succeeds. Otherwise
		// doServer is reset to null.
		doServer = new DOLoaderServer(doLoader, dbif);
		// getVersion() is a remote routine; calling it tests the server.
		version = doServer.getVersion();
	} catch (Exception e) {
		GTrace.trace(this, 805310464, "Exception in constructor: " + e.toString());
		doServer = null;
	}

	if (doServer == null)
		GTrace.trace(this, 805310464,
			"Constructing DOLoaderServer returns null");
	else
		GTrace.trace(this, 4096,
			"Constructing DOLoaderServer returns version: " + version);

}

public void	shutdown()
{
}

}
