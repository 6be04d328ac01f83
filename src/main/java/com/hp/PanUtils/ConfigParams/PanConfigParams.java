package com.hp.PanUtils.ConfigParams;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 *  Process-wide settings. They are read from a KEY=VALUE file named by the system property
 *  PAN_CONFIG_FILE, else PanConfigParams.txt in the working folder; lines starting with '#' are
 *  comments. A value given to setKeyValue wins over the file. With no file there are no keys,
 *  and every caller gets its default.
 */
public class PanConfigParams
{
private static Map fileParams = null;
private static Map setParams = new HashMap();
private static long fileTime = 0;

public static synchronized String getKeyValue(String key, String defaultValue)
{
	if (fileParams == null)
		reReadFile();
	String value;
	if (setParams.containsKey(key))
		value = (String) setParams.get(key);
	else
		value = (String) fileParams.get(key);
	return (value == null ? defaultValue : value);
}

/**
 *  Sets a key for this process. A null value unsets it, whatever the file says.
 */
public static synchronized void setKeyValue(String key, String value)
{
	setParams.put(key, value);
}

/**
 *  Reads the file again when it changed since the last read.
 *  @return	true when the file was read
 */
public static synchronized boolean reReadFile()
{
	File f = new File(System.getProperty("PAN_CONFIG_FILE", "PanConfigParams.txt"));
	long t = f.lastModified();
	if (fileParams != null && t == fileTime)
		return false;
	Map params = new HashMap();
	if (t != 0)
	{
		try (BufferedReader in = new BufferedReader(new FileReader(f)))
		{
			String line;
			while ((line = in.readLine()) != null)
			{
				int eq = line.indexOf('=');
				if (!line.trim().startsWith("#") && eq > 0)
					params.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
			}
		}
		catch (IOException e)
		{
			System.err.println("PanConfigParams: cannot read " + f + ": " + e);
		}
	}
	fileParams = params;
	fileTime = t;
	return true;
}

/**
 *  Writes every key and its value, those set in this process included.
 */
public static synchronized void dumpParams()
{
	if (fileParams == null)
		reReadFile();
	Map all = new TreeMap(fileParams);
	all.putAll(setParams);
	System.out.println("PanConfigParams:");
	for (Object key : all.keySet())
		System.out.println("  " + key + "=" + all.get(key));
}
}
