package com.hp.PanUtils;

import com.hp.PanUtils.ConfigParams.PanConfigParams;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;

/**
 *  Trace output. A line is written when its level shares a bit with the setting TRACE_LEVEL
 *  (decimal or 0x-hex, 0 when unset). TRACE_FILE names where: stdout (the default), stderr, or a
 *  file to append to.
 */
public class GTrace
{
private static int traceLevel = 0;
private static PrintStream out = null;

/**
 *  Reads TRACE_LEVEL and TRACE_FILE. The first trace calls it when nothing has.
 */
public static synchronized void traceInit()
{
	String level = PanConfigParams.getKeyValue("TRACE_LEVEL", "0").trim();
	try
	{
		traceLevel = level.toLowerCase().startsWith("0x") ?
			(int) Long.parseLong(level.substring(2), 16) : Integer.parseInt(level);
	}
	catch (NumberFormatException e)
	{
		traceLevel = 0;
	}

	String file = PanConfigParams.getKeyValue("TRACE_FILE", "stdout");
	if (file.equals("stdout"))
		out = System.out;
	else if (file.equals("stderr"))
		out = System.err;
	else
	{
		try
		{
			out = new PrintStream(new FileOutputStream(file, true), true);
		}
		catch (Exception e)
		{
			System.err.println("GTrace: cannot open " + file + ", tracing to stdout: " + e);
			out = System.out;
		}
	}
}

public static void trace(Object source, int level, String text)
{
	trace(null, source, level, text);
}

/**
 *  @param	e	exception whose stack trace follows the line, or null
 *  @param	source	null, an object or a Class, named in the line
 */
public static synchronized void trace(Throwable e, Object source, int level, String text)
{
	if (out == null)
		traceInit();
	if ((level & traceLevel) == 0)
		return;
	String name = "";
	if (source instanceof Class)
		name = ((Class) source).getName() + ": ";
	else if (source != null)
		name = source.getClass().getName() + ": ";
	out.println(new Date() + " [" + Thread.currentThread().getName() + "] " + name + text);
	if (e != null)
		e.printStackTrace(out);
}
}
