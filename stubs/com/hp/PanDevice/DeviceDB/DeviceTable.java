package com.hp.PanDevice.DeviceDB;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 *  Stand-in for the device database (not the real one): a comma-separated table read from a
 *  file. Its header names the fields; each row is one LUN path, and the rows of one uniqueId, in
 *  file order, are its LUN indexes 0..n-1. Lines starting with '#' are comments.
 */
public class DeviceTable extends UnicastRemoteObject implements DB_IF
{
private File file;
private long fileTime;
private List fields;
private Map rows;	// uniqueId -> Vector of String[] rows

public DeviceTable(String fileName) throws IOException
{
	file = new File(fileName);
	read();
}

private synchronized void read() throws IOException
{
	long t = file.lastModified();
	Map m = new LinkedHashMap();
	try (BufferedReader in = new BufferedReader(new FileReader(file)))
	{
		fields = Arrays.asList(in.readLine().split(",", -1));
		String line;
		while ((line = in.readLine()) != null)
		{
			if (line.trim().length() == 0 || line.startsWith("#"))
				continue;
			String row[] = line.split(",", -1);
			String uid = field(row, "uniqueId");
			if (!m.containsKey(uid))
				m.put(uid, new Vector());
			((Vector) m.get(uid)).add(row);
		}
	}
	rows = m;
	fileTime = t;
}

private String field(String row[], String name)
{
	int i = fields.indexOf(name);
	return (i < 0 || i >= row.length) ? null : row[i].trim();
}

public synchronized Vector getUidList()
{
	return new Vector(rows.keySet());
}

public synchronized Vector getUidListSearch(String name)
{
	Vector found = new Vector();
	for (Object uid : rows.keySet())
	{
		for (Object row : (Vector) rows.get(uid))
		{
			if (name.equals(field((String[]) row, "deviceFile")) || name.equals(field((String[]) row, "alias")) || name.equals(uid))
			{
				found.add(uid);
				break;
			}
		}
	}
	return found;
}

public synchronized int getUidNumLuns(String uid)
{
	Vector v = (Vector) rows.get(uid);
	return (v == null ? 0 : v.size());
}

public synchronized String getUidLunIndexField(String uid, int lunIndex, String field)
{
	return field((String[]) ((Vector) rows.get(uid)).elementAt(lunIndex), field);
}

public synchronized long refresh() throws RemoteException
{
	if (file.lastModified() != fileTime)
	{
		try
		{
			read();
		}
		catch (IOException e)
		{
			throw new RemoteException("Cannot read " + file, e);
		}
	}
	return fileTime;
}
}
