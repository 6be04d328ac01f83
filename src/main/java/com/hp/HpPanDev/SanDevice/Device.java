package com.hp.HpPanDev.SanDevice;

import java.io.Serializable;

/**
 *  A device object. It is serializable, since a DOLoaderServer sends it back over RMI.
 */
public interface Device extends Serializable
{
public void open();

public String getStatus();

public void close();
}
