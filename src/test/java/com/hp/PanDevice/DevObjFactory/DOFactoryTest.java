/*
 * Exercises DOFactory's static lookups against the shared component server and the sample device
 * table: by path or alias, remote or single, by vendor and product, serial and simulator names,
 * the device list, and the security and server settings. The static getters (getDeviceName,
 * getUidName, getStatusMessage and the like) report on the most recent getDeviceObject call, so
 * each check must follow the call it refers to. Settings changed for one test go through with,
 * which restores the old value.
 */
package com.hp.PanDevice.DevObjFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hp.HpPanDev.SanDevice.Device;
import com.hp.PanUtils.ConfigParams.PanConfigParams;
import com.hp.PanUtils.JCoreLogon;
import com.hp.PanUtils.Message.Message;

import java.util.HashMap;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The factory's jobs, against the component server of the test JVM and the sample table.
 */
public class DOFactoryTest
{
    /**
     * Expected texts come from the factory's own resource bundle, so the tests follow its wording
     * instead of copying it.
     */
    static final Message MSG = new Message("com.hp.PanDevice.DevObjFactory.factory");
    static final String ARRAY = "com.hp.HpPanDev.Array2001Obj.CArray";
    static final String JBOD = "com.hp.HpPanDev.JbodObj.CJbod";

    @BeforeClass
    public static void startServers() throws Exception
    {
        // TestServers.start returns at once once the server is up, so every test class in the JVM
        // shares one server.
        TestServers.start();
    }

    /** Sets key to value (null unsets it) for the length of the test body. */
    static void with(String key, String value, Runnable body)
    {
        // The old value is null when the key is neither set nor in the file. Setting null back
        // then makes getKeyValue return the caller's default again, as before.
        String old = PanConfigParams.getKeyValue(key, null);
        PanConfigParams.setKeyValue(key, value);
        try
        {
            body.run();
        }
        finally
        {
            // In finally, so a failed assertion inside body still restores the key.
            PanConfigParams.setKeyValue(key, old);
        }
    }

    /** A port where no component server runs. */
    static final String NO_SERVER_PORT = "21090";

    @Test
    public void mainPrintsTheDeviceItsStatusOrWhyNot() throws Exception
    {
        // main runs in a separate JVM with the same settings file, so DOFactory's statics start
        // empty and it reaches the server of this JVM.
        String out = TestServers.run("com.hp.PanDevice.DevObjFactory.DOFactory", "localhost:/dev/rdsk/c1t0d0");
        assertTrue(out, out.contains("DOFactory Test: Starting ..."));
        // The expected output is the device's toString, then the status between colons, then the
        // device's status line, separated by newlines.
        assertTrue(out, out.contains(ARRAY + "[SCSI /dev/rdsk/c1t0d0@localhost]\n:OK:\nStatus: open"));

        // The failing lookup is run twice to show that the first failure leaves nothing in the
        // server that changes the second answer.
        for (int i = 0; i < 2; i++)
        {
            out = TestServers.run("com.hp.PanDevice.DevObjFactory.DOFactory", "localhost:/dev/rdsk/none");
            assertTrue(out, out.contains("null\n:" + MSG.getStr("errgetdevlist") + ":\njava.lang.NullPointerException"));
        }

        // With no argument, main prints only the usage line.
        assertEquals("Need to give device name\n", TestServers.run("com.hp.PanDevice.DevObjFactory.DOFactory"));
    }

    @Test
    public void legacyLoadsEachPathOrWithAlternatePathRollOneTargetOfAll()
    {
        Device dev = DOFactory.getDeviceObject("localhost:/dev/rdsk/c2t0d0");
        assertEquals(ARRAY + "[SCSI /dev/rdsk/c2t0d0@localhost]", dev.toString());
        assertEquals("localhost", DOFactory.getHostName());
        assertEquals("/dev/rdsk/c2t0d0", DOFactory.getDeviceName());
        assertEquals("UID-VA-0001", DOFactory.getUidName());
        assertEquals("OK", DOFactory.getStatusMessage());

        // With ALTERNATE_PATH_ROLL, the alias array1 yields one device object holding both paths
        // of UID-VA-0001, and getDeviceName reports the first, c1t0d0.
        with("ALTERNATE_PATH_ROLL", "true", () -> {
            Device both = DOFactory.getDeviceObject("localhost:array1");
            assertEquals(ARRAY + "[SCSI /dev/rdsk/c1t0d0@localhost, SCSI /dev/rdsk/c2t0d0@localhost]",
                both.toString());
            assertEquals("/dev/rdsk/c1t0d0", DOFactory.getDeviceName());
            assertEquals("UID-VA-0001", DOFactory.getUidName());
        });
    }

    @Test
    public void remoteIsBuiltByTheServerAndSingleByEvProducer()
    {
        // REMOTE_DO has the server build the object; SINGLE_DO below goes through EvProducer, as
        // the test name says.
        Device dev = DOFactory.getDeviceObject("localhost:/dev/rdsk/c1t1d0", DOFactory.REMOTE_DO);
        assertEquals(ARRAY + "[SCSI /dev/rdsk/c1t1d0@localhost]", dev.toString());
        assertEquals("UID-VA-0002", DOFactory.getUidName());

        dev = DOFactory.getDeviceObject("localhost:/dev/rdsk/c3t0d1", DOFactory.SINGLE_DO);
        assertEquals(JBOD + "[SCSI /dev/rdsk/c3t0d1@localhost]", dev.toString());
        assertEquals("UID-DS-0001", DOFactory.getUidName());
        assertEquals("/dev/rdsk/c3t0d1", DOFactory.getDeviceName());
        assertEquals("OK", DOFactory.getStatusMessage());
    }

    @Test
    public void vendorAndProductPickTheClassThroughTheProductTypeFile()
    {
        // Arguments are host, vendor, product, device. The product type file maps ACME DS2405 to
        // the JBOD class.
        Device dev = DOFactory.getDeviceObject("localhost", "ACME", "DS2405", "/dev/rdsk/c3t0d1");
        assertEquals(JBOD + "[SCSI /dev/rdsk/c3t0d1@localhost]", dev.toString());
        assertEquals("/dev/rdsk/c3t0d1", DOFactory.getDeviceName());

        // A pair missing from the product type file gives null, and the status is exfindcn
        // followed by "vendor product".
        assertNull(DOFactory.getDeviceObject("localhost", "ACME", "XX9999", "/dev/rdsk/c3t0d1"));
        assertEquals(MSG.getStr("exfindcn") + "ACME XX9999", DOFactory.getStatusMessage());
    }

    @Test
    public void serialGivesTheArrayOverTheSerialPort()
    {
        with("USE_SERIAL_PORT", "false", () -> {
            Device dev = DOFactory.getDeviceObject("serial:COM1");
            assertEquals(ARRAY + "[SCSI COM1@localhost, serial port]", dev.toString());
            assertEquals("serial:COM1", DOFactory.getUidName());
        });
    }

    @Test
    public void withoutALoaderTheCassDeviceObjectIsBuiltDirectly()
    {
        // With JCORE_PORT on a port where nothing listens, the loader lookup fails, yet the device
        // is built and the status is OK.
        with("JCORE_PORT", NO_SERVER_PORT, () -> {
            Device dev = DOFactory.getDeviceObject("localhost:/dev/rdsk/c9t9d9");
            assertEquals(ARRAY + "[SCSI /dev/rdsk/c9t9d9@localhost]", dev.toString());
            assertEquals("OK", DOFactory.getStatusMessage());
        });
    }

    @Test
    public void theDeviceListHasEachUniqueIdOncePerHostTheFirstPathKept()
    {
        Map<String, String> paths = new HashMap<>();
        for (Object o : DOFactory.getDeviceList("localhost"))
        {
            DOItem item = (DOItem) o;
            // put returns the earlier value for the key, so a unique id listed twice fails here.
            assertNull(paths.put(item.uniqueID, item.deviceName));
        }
        Map<String, String> expected = new HashMap<>();
        expected.put("UID-VA-0001", "/dev/rdsk/c1t0d0");
        expected.put("UID-VA-0002", "/dev/rdsk/c1t1d0");
        expected.put("UID-DS-0001", "/dev/rdsk/c3t0d1");
        // UID-VA-0001 has the paths c1t0d0 and c2t0d0; only the first, c1t0d0, may appear.
        assertEquals(expected, paths);
    }

    @Test
    public void securityAndSettingsComeFromTheServer() throws Exception
    {
        // With SECURITY_ENABLED true, all three name forms (path, serial, simulator) report
        // security on. Once with restores the setting, it is off again.
        with("SECURITY_ENABLED", "true", () -> {
            assertTrue(DOFactory.isSDMSecurityOn("localhost:/dev/rdsk/c1t0d0"));
            assertTrue(DOFactory.isSDMSecurityOn("serial:COM1"));
            assertTrue(DOFactory.isSDMSecurityOn("ThSim:sim1"));
        });
        assertFalse(DOFactory.isSDMSecurityOn("localhost:/dev/rdsk/c1t0d0"));

        DOLoaderIF server = (DOLoaderIF) JCoreLogon.getJCoreComponent("localhost", DOLoaderIF.NAME);
        // The server answers from its own settings: a known key gives its value, an unknown key
        // the default passed in.
        assertEquals("stubs/devices.csv", server.getServerConfig("DEVICE_DB_FILE", "none"));
        assertEquals("none", server.getServerConfig("NO_SUCH_KEY", "none"));
    }

    @Test
    public void thSimGivesTheSimulatorOnThisHost() throws Exception
    {
        String out = TestServers.run("com.hp.PanDevice.DevObjFactory.DOFactory", "ThSim:sim1");
        assertTrue(out, out.contains(ARRAY + "[SCSI sim1@localhost]\n:OK:\nStatus: open"));
        DOFactory.getDeviceObject("ThSim:sim1");
        assertEquals("ThSim:sim1", DOFactory.getUidName());

        // The THSIM setting chooses the simulator's class, here the JBOD class instead of the
        // array class.
        with("THSIM", JBOD, () -> assertEquals(JBOD + "[SCSI sim1@localhost]",
            DOFactory.getDeviceObject("ThSim:sim1").toString()));
    }

    @Test
    public void aSimulatorOnAnotherHostIsRefused()
    {
        with("JCORE_PORT", NO_SERVER_PORT, () -> {
            // A simulator name behind a host part is refused with noremotesim, even though no
            // server can be reached.
            assertNull(DOFactory.getDeviceObject("localhost:ThSim:x"));
            assertEquals(MSG.getStr("noremotesim"), DOFactory.getStatusMessage());
        });
    }
}
