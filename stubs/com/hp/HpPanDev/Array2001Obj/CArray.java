package com.hp.HpPanDev.Array2001Obj;

import com.hp.HpPanDev.SanDevice.CTarget;
import com.hp.HpPanDev.SanDevice.Device;
import com.hp.PanUtils.ConfigParams.PanConfigParams;

/**
 *  Stand-in for the disk array device object (not the real one, and no device behind it): it
 *  keeps its target and whether it was asked for through a serial port (USE_SERIAL_PORT).
 */
public class CArray implements Device
{
private CTarget target;
private boolean serial;
private boolean open = false;

public CArray(CTarget t)
{
	target = t;
	serial = PanConfigParams.getKeyValue("USE_SERIAL_PORT", "false").equals("true");
}

public void open()
{
	open = true;
}

public String getStatus()
{
	return (open ? "open" : "closed") + (serial ? ", serial port" : "") + ", " + target.getString();
}

public void close()
{
	open = false;
}

public String toString()
{
	return getClass().getName() + "[" + target.getString() + (serial ? ", serial port" : "") + "]";
}
}
