/*
 * Tests DOLoaderServer both directly and through its RMI stub. Direct tests build it on a DOLoader
 * over the DO_JAR_PATH folder and a DB_IF chosen per test, usually a DeviceTable over a temporary
 * file. Expected failures are ClassNotFoundExceptions whose message is a bundle text, sometimes
 * followed by a detail; fails checks that. Some tests subclass DeviceTable so that the database
 * misbehaves in one way.
 */
package com.hp.PanDevice.DevObjFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.PanDevice.DeviceDB.DB_IF;
import com.hp.PanDevice.DeviceDB.DeviceTable;
import com.hp.PanUtils.ConfigParams.PanConfigParams;
import com.hp.PanUtils.JCoreLogon;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import org.junit.Test;

public class DOLoaderServerTest
{
    /**
     * One reachable device, U1, on localhost at LUN 0, with the fields in the order of
     * TestServers.HEADER.
     */
    static final String ROW = "U1,ACME,VA7400,a1,w,s,/d/1,Array,FC,localhost,0,Y";

    static DOLoaderServer server(DB_IF db) throws Exception
    {
        // Each call builds a fresh server, so no cached device list carries over between tests.
        return new DOLoaderServer(new DOLoader(PanConfigParams.getKeyValue("DO_JAR_PATH", null),
            DOLoaderServerTest.class.getClassLoader(), false), db);
    }

    /**
     * The AssertionError of fail() is not a ClassNotFoundException, so a call that returns
     * normally still fails the test, and any other exception propagates.
     */
    static void fails(String message, Callable call) throws Exception
    {
        try
        {
            call.call();
            fail();
        }
        catch (ClassNotFoundException e)
        {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void theCachedListIsRebuiltWhenTheTableChanges() throws Exception
    {
        TestServers.start();
        File f = TestServers.table(ROW);
        DOLoaderServer s = server(new DeviceTable(f.getPath()));
        assertEquals(1, s.getDeviceList("localhost", null).size());
        Files.writeString(f.toPath(), "U2,ACME,VA7400,a2,w,s,/d/2,Array,FC,localhost,0,Y\n", StandardOpenOption.APPEND);
        // Moving the modification time 2000 ms ahead makes sure it differs from the one the first
        // read saw, even when the append lands in the same clock tick.
        f.setLastModified(f.lastModified() + 2000);
        assertEquals(2, s.getDeviceList("localhost", null).size());
    }

    @Test
    public void errorsOfTheDatabaseAndTheProductTypes() throws Exception
    {
        TestServers.start();
        // A server without a database answers nodevdb.
        fails(DOFactoryTest.MSG.getStr("nodevdb"), () -> server(null).getUid("/d/1"));

        DOLoaderServer s = server(new DeviceTable(TestServers.table(ROW,
            "U2,ACME,VA7400,a1,w,s,/d/2,Array,FC,localhost,0,Y", "U3,ACME,XX9999,a3,w,s,/d/3,Array,FC,localhost,0,Y").getPath()));
        // An unknown path gives null, not an exception.
        assertNull(s.getUid("/d/none"));
        assertNull(s.getDeviceObjectName("/d/none"));
        // U1 and U2 share the alias a1, so a lookup by a1 is refused with devnotunique followed by
        // the alias.
        fails(DOFactoryTest.MSG.getStr("devnotunique") + "a1", () -> s.getUid("a1"));
        // XX9999 is not in the product type file, so the error is nodoname followed by "vendor
        // product".
        fails(DOFactoryTest.MSG.getStr("nodoname") + "ACME XX9999", () -> s.getDeviceObjectName("/d/3"));

        DB_IF noLuns = new DeviceTable(TestServers.table(ROW).getPath())
        {
            public int getUidNumLuns(String uid)
            {
                return 0;
            }
        };
        // A unique id with zero LUNs is reported as err5addb followed by the id.
        fails(DOFactoryTest.MSG.getStr("err5addb") + "U1", () -> server(noLuns).getUid("/d/1"));
    }

    @Test
    public void noListIsCachedForAnUnknownNameOrAFailedRebuild() throws Exception
    {
        TestServers.start();
        DOLoaderServer s = server(new DeviceTable(TestServers.table(ROW).getPath()));
        for (int i = 0; i < 2; i++)
        {
            // Done twice so that the second answer proves nothing was cached for the unknown name.
            assertNull(s.getDeviceList("localhost", "/d/none"));
            fails(DOFactoryTest.MSG.getStr("devnotfound"), () -> s.loadDeviceObject("/d/none"));
        }

        // A one-element array, because the anonymous subclass cannot assign to a captured local.
        boolean down[] = { true };
        DB_IF once = new DeviceTable(TestServers.table(ROW).getPath())
        {
            public synchronized Vector getUidList()
            {
                if (down[0])
                {
                    down[0] = false;
                    throw new IllegalStateException("down");
                }
                return super.getUidList();
            }
        };
        DOLoaderServer t = server(once);
        // The first list rebuild fails with err3addb plus the exception's toString; the next call
        // must rebuild and succeed, so the failure was not cached.
        fails(DOFactoryTest.MSG.getStr("err3addb") + new IllegalStateException("down"), () -> t.getDeviceList("localhost", null));
        assertEquals(1, t.getDeviceList("localhost", null).size());
    }

    /** Every call of the stub, each answer or error as text. */
    static List<String> answers(DOLoaderIF s) throws Exception
    {
        // Each entry calls one remote method once; the answers are kept as text so that two runs
        // can be compared.
        Callable calls[] = {
            () -> s.getVersion(),
            () -> s.getDeviceList("localhost", "array1"),
            () -> s.getDeviceList("localhost", "array1", false),
            () -> s.getDeviceObject("UID-DS-0001"),
            () -> s.getDeviceObjectName("/dev/rdsk/c1t0d0"),
            () -> s.getDeviceObjectName("ACME", "XX9999"),
            () -> s.getServerConfig("DEVICE_DB_FILE", "none"),
            () -> s.getUid("/dev/rdsk/c1t1d0"),
            () -> s.isSDMSecurityOn(),
            () -> s.loadDeviceObject("/dev/rdsk/c1t1d0") };
        List<String> answers = new ArrayList<>();
        for (Callable c : calls)
        {
            try
            {
                // String concatenation turns a null answer into "null" instead of failing.
                answers.add("" + c.call());
            }
            catch (Exception e)
            {
                answers.add(e.toString());
            }
        }
        return answers;
    }

    @Test
    public void theNumberedOperationsThroughTheSkeletonAnswerAlike() throws Exception
    {
        TestServers.start();
        DOLoaderIF stub = (DOLoaderIF) JCoreLogon.getJCoreComponent("localhost", DOLoaderIF.NAME);
        // The registry hands out the generated stub class, not the server itself.
        assertTrue(stub instanceof DOLoaderServer_Stub);
        List<String> byHash = answers(stub);
        Field useNewInvoke = DOLoaderServer_Stub.class.getDeclaredField("useNewInvoke");
        useNewInvoke.setAccessible(true);
        // Reflection sets the stub's static useNewInvoke flag to false, so the second run takes
        // the stub's other call path; its answers must match the first run's.
        useNewInvoke.set(null, false);
        try
        {
            assertEquals(byHash, answers(stub));
        }
        finally
        {
            // The flag is static and shared by every stub in the JVM, so it is reset in finally.
            useNewInvoke.set(null, true);
        }
        assertEquals("<011025.0940>", byHash.get(0));
        // Entry 5 is getDeviceObjectName("ACME", "XX9999"); its error arrives over RMI with type
        // and message intact.
        assertEquals("java.lang.ClassNotFoundException: " + DOFactoryTest.MSG.getStr("nodoname") + "ACME XX9999",
            byHash.get(5));
    }
}
