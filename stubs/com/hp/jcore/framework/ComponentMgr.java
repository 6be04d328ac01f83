package com.hp.jcore.framework;

import com.hp.PanUtils.ConfigParams.PanConfigParams;

import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.HashMap;
import java.util.Map;

/**
 *  Stand-in for the component server (not the real one). It creates and initializes the
 *  components whose class names it is given, in that order, and binds the server interface of
 *  each in an RMI registry that it creates at the port of the setting JCORE_PORT (default 1099).
 */
public class ComponentMgr
{
private Map components = new HashMap();

/**
 *  @return	the started component of that name, or null
 */
public Object getInterface(String name)
{
	return components.get(name);
}

/**
 *  Starts the components, and says which were bound and which gave no server interface.
 */
public static ComponentMgr start(String classNames[]) throws Exception
{
	int port = Integer.parseInt(PanConfigParams.getKeyValue("JCORE_PORT", "1099").trim());
	Registry registry = LocateRegistry.createRegistry(port);
	ComponentMgr mgr = new ComponentMgr();
	for (int i = 0; i < classNames.length; i++)
	{
		ServerComponent c = (ServerComponent) Class.forName(classNames[i]).getDeclaredConstructor().newInstance();
		c.initialize(new ComponentInfo(), mgr);
		mgr.components.put(c.getName(), c);
		Remote r = c.getServerInterface();
		if (r == null)
			System.out.println(c.getName() + ": no server interface, not bound");
		else
		{
			registry.rebind(c.getName(), r);
			System.out.println(c.getName() + ": bound at port " + port);
		}
	}
	return mgr;
}

public static void main(String args[]) throws Exception
{
	start(args);
	System.out.println("Component server ready");
	Thread.currentThread().join();
}
}
