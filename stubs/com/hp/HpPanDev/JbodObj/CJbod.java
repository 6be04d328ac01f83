package com.hp.HpPanDev.JbodObj;

import com.hp.HpPanDev.SanDevice.CTarget;
import com.hp.HpPanDev.SanDevice.Device;

/**
 *  Stand-in for the disk enclosure (JBOD) device object (not the real one, and no device behind
 *  it): it keeps its target.
 */
public class CJbod implements Device
{
private CTarget target;
private boolean open = false;

public CJbod(CTarget t)
{
	target = t;
}

public void open()
{
	open = true;
}

public String getStatus()
{
	return (open ? "open" : "closed") + ", " + target.getString();
}

public void close()
{
	open = false;
}

public String toString()
{
	return getClass().getName() + "[" + target.getString() + "]";
}
}
