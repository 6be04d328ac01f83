package com.hp.jcore.framework;

/**
 *  Stand-in for the component server's framework (not the real one): what the component server
 *  knows of a component it starts, its class name.
 */
public class ComponentInfo
{
private String className;

public ComponentInfo(String className)
{
	this.className = className;
}
}
