package com.hp.PanUtils;

/**
 *  Writes every live thread, with its group and state, to stdout.
 */
public class DumpThreads
{
public static void dumpThreadGroups()
{
	for (Thread t : Thread.getAllStackTraces().keySet())
	{
		ThreadGroup g = t.getThreadGroup();
		System.out.println("Thread group " + (g == null ? "<none>" : g.getName()) +
			": " + t.getName() + " " + t.getState());
	}
}
}
