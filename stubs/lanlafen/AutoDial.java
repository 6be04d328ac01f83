package lanlafen;

import com.hp.PanUtils.ConfigParams.PanConfigParams;
import com.hp.sanmgr.hostagent.HostDiscovery;

import java.io.File;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.ExportException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 *  Stand-in for the host agent (not the real one, and it commands no machine). It scans a folder
 *  that stands for the host's I/O devices, the setting HOSTAGENT_IO_DIR (/dev when unset), when
 *  asked and periodically; a scan whose list differs from the previous one is an I/O change. It
 *  also reports its state, when asked and periodically. The flags of scanNow and statusNow are
 *  not used by this stand-in.
 */
public class AutoDial extends UnicastRemoteObject implements HostDiscovery
{
public static final String VERSION = "AutoDial stand-in 1.0";
private Timer timer = new Timer(true);
private TimerTask scanTask = null;
private TimerTask statusTask = null;
private int scanTime = 0;
private String entries[] = null;	// what the last scan found
private long lastIOChange = 0;

public AutoDial() throws RemoteException
{
}

public synchronized boolean DialRunning()
{
	return scanTask != null;
}

public synchronized void changeScanTime(int seconds)
{
	if (scanTask != null)
		scanTask.cancel();
	scanTime = seconds;
	scanTask = schedule(seconds, true);
}

public synchronized void changeStatusTime(int seconds)
{
	if (statusTask != null)
		statusTask.cancel();
	statusTask = schedule(seconds, false);
}

private TimerTask schedule(int seconds, final boolean scan)
{
	if (seconds <= 0)
		return null;
	TimerTask t = new TimerTask()
	{
		public void run()
		{
			if (scan)
				scanNow(false);
			else
				statusNow(false);
		}
	};
	timer.schedule(t, seconds * 1000L, seconds * 1000L);
	return t;
}

/**
 *  @return	the host name and the entries of the last scan, one a line
 */
public synchronized byte[] getHostData()
{
	String host;
	try
	{
		host = InetAddress.getLocalHost().getHostName();
	}
	catch (Exception e)
	{
		host = "localhost";
	}
	return (host + "\n" + String.join("\n", entries == null ? new String[0] : entries)).getBytes();
}

/**
 *  @return	the time of the last I/O change, in milliseconds since 1970
 */
public synchronized String getLastIOChange()
{
	return Long.toString(lastIOChange);
}

public String getVersion()
{
	return VERSION;
}

public synchronized boolean hasChangedSince(String time)
{
	return lastIOChange > Long.parseLong(time);
}

public synchronized void scanNow(boolean b)
{
	String found[] = new File(PanConfigParams.getKeyValue("HOSTAGENT_IO_DIR", "/dev")).list();
	if (found == null)
		found = new String[0];
	Arrays.sort(found);
	if (!Arrays.equals(found, entries))
	{
		entries = found;
		lastIOChange = System.currentTimeMillis();
	}
}

public synchronized void statusNow(boolean b)
{
	System.out.println(new Date() + " AutoDial: " + (scanTask == null ? "no periodic scan" : "scan every " + scanTime + " s") +
		", " + (entries == null ? "no scan yet" : entries.length + " I/O devices, last change " + new Date(lastIOChange)));
}

/**
 *  Binds a host agent under the name given (AutoDial by default) in the RMI registry at the
 *  port of JCORE_PORT, created here unless the component server runs it, and serves it,
 *  scanning every 60 seconds.
 */
public static void main(String args[]) throws Exception
{
	String name = (args.length > 0 ? args[0] : "AutoDial");
	int port = Integer.parseInt(PanConfigParams.getKeyValue("JCORE_PORT", "1099").trim());
	Registry registry;
	try
	{
		registry = LocateRegistry.createRegistry(port);
	}
	catch (ExportException e)
	{
		registry = LocateRegistry.getRegistry("localhost", port);
	}
	AutoDial agent = new AutoDial();
	agent.scanNow(false);
	agent.changeScanTime(60);
	registry.rebind(name, agent);
	System.out.println(name + ": bound at port " + port);
	agent.statusNow(false);
	Thread.currentThread().join();
}
}
