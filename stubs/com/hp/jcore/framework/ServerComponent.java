package com.hp.jcore.framework;

import java.rmi.Remote;

/**
 *  Stand-in for the component server's framework (not the real one): a component that the
 *  component server (ComponentMgr) creates, initializes and serves.
 */
public abstract class ServerComponent
{
private ComponentMgr mgr;

public void initialize(ComponentInfo info, ComponentMgr mgr)
{
	this.mgr = mgr;
}

public ComponentMgr getComponentMgr()
{
	return mgr;
}

public abstract String getName();

/**
 *  @return	the remote object to bind under getName(), or null for none
 */
public abstract Remote getServerInterface();

public abstract void shutdown();
}
