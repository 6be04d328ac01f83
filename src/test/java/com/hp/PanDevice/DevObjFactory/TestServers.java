package com.hp.PanDevice.DevObjFactory;

import com.hp.PanUtils.ConfigParams.PanConfigParams;
import com.hp.jcore.framework.ComponentMgr;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import javax.tools.ToolProvider;

/**
 * Test helpers: the component server with the three components, started once in the test JVM at
 * the tests' JCORE_PORT, and the files the tests read.
 */
public class TestServers
{
    public static final String COMPONENTS[] = {
        "com.hp.PanDevice.DeviceDB.DB_IF_Component",
        "com.hp.PanDevice.EventLog.EvProducerComponent",
        "com.hp.PanDevice.DevObjFactory.DOLoaderComponent" };
    public static final String HEADER = "uniqueId,vendorId,productId,alias,nodeWWN,serialNumber,deviceFile,"
        + "deviceType,interconnectType,hostName,lunNumber,reachable\n";
    private static boolean started = false;

    public static synchronized void start() throws Exception
    {
        if (started)
            return;
        makeJar(new File(PanConfigParams.getKeyValue("DO_JAR_PATH", null)));
        ComponentMgr.start(COMPONENTS);
        started = true;
    }

    /** Writes jaronly.jar into dir: the class jaronly.JarOnly and jaronly.txt, on no class path. */
    static void makeJar(File dir) throws Exception
    {
        File src = Files.createTempDirectory("jaronly").toFile();
        File java = new File(src, "JarOnly.java");
        Files.writeString(java.toPath(), "package jaronly; public class JarOnly { }");
        ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", src.getPath(), java.getPath());
        dir.mkdirs();
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(dir, "jaronly.jar"))))
        {
            jar.putNextEntry(new ZipEntry("jaronly/JarOnly.class"));
            jar.write(Files.readAllBytes(new File(src, "jaronly/JarOnly.class").toPath()));
            jar.putNextEntry(new ZipEntry("jaronly.txt"));
            jar.write("only in the jar".getBytes());
        }
    }

    /** A device table file with these rows under the header. */
    public static File table(String... rows) throws Exception
    {
        File f = File.createTempFile("devices", ".csv");
        Files.writeString(f.toPath(), HEADER + String.join("\n", rows) + "\n");
        return f;
    }

    /** What a main prints, run in this JVM. */
    public static String output(Runnable r)
    {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try
        {
            r.run();
        }
        finally
        {
            System.setOut(out);
        }
        return buf.toString();
    }

    /** What a main prints, run in a JVM of its own with the tests' settings. */
    public static String run(String... args) throws Exception
    {
        List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
            "-DPAN_CONFIG_FILE=" + System.getProperty("PAN_CONFIG_FILE"), "-cp",
            new File(DOFactory.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath()));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        return out;
    }
}
