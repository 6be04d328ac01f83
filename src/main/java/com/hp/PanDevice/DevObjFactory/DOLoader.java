package com.hp.PanDevice.DevObjFactory;

import com.hp.PanUtils.GTrace;
import com.hp.PanUtils.Message.Message;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

//
////////////////////////////////////////////////////////////////////////////
//
//  Class:      DOLoader
//
/**
 *  This ClassLoader will search a list of JAR files.
 */

public class DOLoader extends ClassLoader
{
//
//  Instance Variables.
//
private Vector regFiles;
/**
 * regFiles and jarFiles are parallel lists. Entry i of regFiles is the canonical, slash-separated
 * path of the JarFile at entry i of jarFiles.
 */
private Vector jarFiles;
private ClassLoader delegate;
private Message msg;
private boolean traceDetails;
//
//---------------------------------------------------------------------------
//                   CONSTRUCTOR & INITIALIZATION METHODS
//---------------------------------------------------------------------------
//
public DOLoader(
	String jarDirName,		// Name of dir with Jar Files ...
	ClassLoader parentLoader,	// loader to delegate to
	boolean details			// if true, generate extra trace messages
)
	throws ClassNotFoundException
{
	traceDetails		= details;
	msg = new Message("com.hp.PanDevice.DevObjFactory.factory");

	GTrace.trace(this, 4096,
		"DOLoader scanning directory: '" + jarDirName + "'");
	regFiles = new Vector(20);
	jarFiles = new Vector(20);
	try {
		// Collect the JAR files found in the directory

		File jarDir = new File(jarDirName);

		// list() returns bare names, so each is joined back onto jarDirName. A missing or
		// unreadable directory gives null here, and the failure ends in the ClassNotFoundException
		// below.
		String dirList[] = jarDir.list();

		for (int i = 0; i < dirList.length; i++) {
			String jarFileName = jarDirName + File.separator + dirList[i];
			// The suffix match is case-sensitive. The order list() returns, which is not
			// guaranteed, becomes the search order for classes and resources.
			if (jarFileName.endsWith(".jar")) {
				File f = new File(jarFileName);

				// Convert '\\' to '/'. Be careful to do this AFTER
				// getting the Canonical Path

				String n = f.getCanonicalPath().replace('\\', '/');

				// Each JarFile stays open for the life of the loader and is read on every lookup.
				JarFile jar = new JarFile(f);
				GTrace.trace(this, 4096,
					"  DOLoader adding JAR file: "  + n);
				regFiles.add(n);
				jarFiles.add(jar);
			}
		}
	} catch (Exception e) {
		// Any failure closes and discards all JARs gathered so far, so no loader is built from a
		// partial directory.
		for (int i = 0; i < jarFiles.size(); i++)
			try { ((JarFile)jarFiles.get(i)).close(); } catch (Exception ce) { }
		regFiles = null;
		jarFiles = null;
		GTrace.trace(this, 805310464,
			"DOLoader Constructor error processing: '" + jarDirName + "': \n" +
			e.toString());
        throw new ClassNotFoundException(getStr("errproc") + "'" + jarDirName +
			"': \n" + e.toString());
	}

	delegate = parentLoader;
}

public Class loadClass(
	String cName)
    throws ClassNotFoundException
{
    return  loadClass(cName, true);
}

/**
 * synchronized so two threads cannot define the same class twice. The lookup order is: classes
 * this loader has already defined, then the system loader, then the delegate, then the JARs. A
 * class found on the system classpath therefore always wins over a copy in a JAR.
 */
public synchronized Class loadClass(
	String	cName,
	boolean	resolve)
    throws ClassNotFoundException
{
	//-----------------------------------------
	// Test if the class is ALREADY loaded.
	//-----------------------------------------
    Class c = null;

	// This check runs first, so a loader with no JARs refuses every class, including system
	// classes.
	if (jarFiles == null || jarFiles.size() == 0) {
		GTrace.trace(this, 805310464, "No Jar Files.");
		throw new ClassNotFoundException(getStr("nojars"));
	}

	c = findLoadedClass(cName);
	if (c != null) {
		if (traceDetails)
		GTrace.trace(this, 4096, "Loading class: " + cName + " ... already loaded (here)");
		return c;
	}

	// Failures in this block and the next are ignored on purpose, so the search falls through to
	// the next source.
	try {
		c = findSystemClass(cName);
		if (traceDetails)
		GTrace.trace(this, 4096, "Loading class: " + cName + " ... already loaded (system)");
		return c;
	} catch (Exception e) {
	}

	try {
		c = delegate.loadClass(cName);
		if (c != null) {
			if (traceDetails)
			GTrace.trace(this, 4096, "Loading class: " + cName + " ... already Loaded (delegate)");
			return c;
		}
	} catch (Exception e) {
	}

	//-----------------------------------------
	// We don't know about this class.
	// Need to load from JAR-files.
	//-----------------------------------------
 
	String entryName = cName.replace('.', '/') + ".class";

	// The first JAR in list order that holds the entry wins.
	byte classBytes[] = null;
	for (int i = 0; i < jarFiles.size(); i++) {
		classBytes = lookInJar((JarFile)jarFiles.elementAt(i), entryName);
		if (classBytes != null) {
			if (traceDetails)
			GTrace.trace(this, 4096, "Loading class: " + cName + " ... Found in ... " + ((JarFile)jarFiles.elementAt(i)).getName());
			break;
		}
	}

	if (classBytes == null) {
		if (traceDetails)
		GTrace.trace(this, 268439552, "Loading class: " + cName + " ... NOT found");
        throw new ClassNotFoundException(getStr("loadclassnf1") + "'" + cName + "' " + getStr("loadclassnf2"));
	}

	//-----------------------------------------
	// Now that we have Class File Bytes ... define the class,
	// resolve it if requested, AND return newly defined class ....
	//-----------------------------------------
	try {
		// Only Exception subclasses are converted here. Errors such as ClassFormatError or
		// LinkageError pass through unchanged.
		c = defineClass(cName, classBytes, 0, classBytes.length);
	} catch (Exception e) {
		GTrace.trace(this, 805310464,
			"Loading class: " + cName + " Exception from defineClass: " +
			e.toString());
        throw new ClassNotFoundException(getStr("exdefineclass") + e.toString());
	}
	
	try {
		if (resolve) {
			resolveClass(c);
		}
		return c;
	} catch (Exception e) {
		GTrace.trace(this, 805310464,
			"Loading class: " + cName + " Exception from resolveClass: " +
			e.toString());
        throw new ClassNotFoundException(getStr("exresolvclass") + e.toString());
	}

}

/**
 * Returns null when the entry is absent, so the caller tries the next JAR. It throws when the
 * entry exists but cannot be read, which ends the search.
 */
public byte[] lookInJar(JarFile jar, String entryName) 
	throws ClassNotFoundException {
	ZipEntry z = null;
	InputStream is = null;
	z = jar.getEntry(entryName);
	if (z == null) {
		return null;
	}

	try {
		is = jar.getInputStream(z);
	} catch (Exception e) {
		GTrace.trace(this, 805310464,
			"getInputStream Exception: " + e.toString());
        throw new ClassNotFoundException(getStr("exgetinstr") + e.toString());
	}

	// getSize() returns -1 when the size is unknown, so the check below rejects such entries.
	int csz = (int) z.getCompressedSize();
	int sz = (int) z.getSize();

	if (sz <= 0) {
		GTrace.trace(this, 805310464, "Zip Entry Size is zero or negative");
        throw new ClassNotFoundException(getStr("exzipzero"));
	}

	//-----------------------------------------
	// Zip File Entry Exists. Now Get it.
	//-----------------------------------------
	byte[] classBytes = new byte[sz];
	int pos=0;	// amount that has been read
	int rslt;	// amount read this time
	// read() may return fewer bytes than asked for, so it loops. An IOException counts as end of
	// stream, and the short count is caught below. For example, 1200 of 3000 bytes read fails with
	// both numbers and the compressed size.
	while (pos < sz) {
		try {
			rslt = is.read(classBytes, pos, sz - pos);
		} catch (IOException e) {
			rslt = 0;
		}

		if (rslt <= 0)
			break;
		pos += rslt;	// adjust up the number we have read
	}

	try	{ is.close(); } catch (IOException e) {}

	if (pos != sz) {
		String msg = getStr("readerr1") + Integer.toString(pos) + " " + getStr("readerr2")  + " " + 
						Integer.toString(sz) + "  (" + getStr("readerr3") + Integer.toString(csz) + ")";
		GTrace.trace(this, 805310464, msg);
		throw new ClassNotFoundException(msg);
	}
	return classBytes;
}

/**
 * super.getResource asks this loader's parent again, which is the system loader because the
 * no-argument ClassLoader constructor is used, and only then the JARs.
 */
public URL getResource(String rName)
{
    URL rslt   = null;
	// Try the system loader, the delegate and super first,
	// then the registered Jar files.

    rslt  = ClassLoader.getSystemClassLoader().getResource(rName);
      if (rslt != null){
         if (traceDetails)
              GTrace.trace(this, 4096,
               "getResource(" + rName + ")" + " ... delegated (system)");
        return rslt;
      }

    rslt = delegate.getResource(rName);
     if (rslt != null) {
         if (traceDetails)
              GTrace.trace(this, 4096,
               "getResource(" + rName + ")" + " ... delegated (delegate)");
        return rslt;
     }

   rslt = super.getResource(rName);
     if (rslt != null) {
	    if (traceDetails)
	      GTrace.trace(this, 4096,
           "getResource(" + rName + ")" + " ... delegated (super)");
	   return rslt;
	 }

	String fn;	// file name
	for (int i = 0; i < jarFiles.size(); i++) {
		fn = (String)regFiles.elementAt(i);
		rslt = resInJar((JarFile)jarFiles.elementAt(i), rName, fn);
		if (rslt != null) {
			if (traceDetails)
			GTrace.trace(this, 4096, "getResource(" + rName + ")" +
							" ... Found: " + rslt);
			return rslt;
		}
	}

	// Not Found.
	if (traceDetails)
	GTrace.trace(this, 4096, "getResource(" + rName + ")" +
					" ... Not Found");
    return null;
}

public URL resInJar(JarFile jar, String rName, String fileName) {
	// return URL if found, else null
	ZipEntry z = null;
	z = jar.getEntry(rName);
	if (z == null) {
		return null;
	}

	URL rslt = null;
	// The slash test gives exactly one slash after "file:". For example, "C:/lib/a.jar" becomes
	// "jar:file:/C:/lib/a.jar!/x.txt" and "/opt/a.jar" becomes "jar:file:/opt/a.jar!/x.txt".
	String urlName = "jar:file:";
	if (!fileName.startsWith("/"))
		urlName += "/";
	urlName += fileName + "!/" + rName;
	try {
		rslt = new URL(urlName);
       } catch (MalformedURLException e) {
		GTrace.trace(this, 805310464, "Malformed URL: '" + urlName + "' ");
           return null;
       }
	return rslt;
}


private String getStr(String key)
{
	return msg.getStr(key);
}
}
