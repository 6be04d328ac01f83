package com.hp.jcore.framework;

/**
 *  Stand-in for the component server's framework (not the real one): what the component server
 *  hands a component that it starts. No component reads it, so this stand-in holds nothing.
 */
public class ComponentInfo
{
}
