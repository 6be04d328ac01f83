/*
 * Checks the component server from outside: the banner that WriteVersion prints in a JVM of its
 * own, and the names that ComponentMgr binds in the RMI registry at the JCORE_PORT setting. The
 * last test starts a second server with DO_JAR_PATH unset or naming a missing folder, on ports
 * next to the shared one. It puts both settings back afterwards, so later tests see the original
 * port and jar folder.
 */
package com.hp.PanDevice.DevObjFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hp.PanUtils.ConfigParams.PanConfigParams;
import com.hp.jcore.framework.ComponentMgr;

import java.rmi.registry.LocateRegistry;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;

public class ComponentServerTest
{
    @Test
    public void writeVersionPrintsTheBannerAndWithVTheBuild() throws Exception
    {
        String plain = TestServers.run("WriteVersion");
        String verbose = TestServers.run("WriteVersion", "-v");
        assertTrue(plain.contains("Version 1.09.02 - 0191"));
        assertFalse(plain.contains("Component: Device Object Factory"));
        // The verbose output must begin with the plain one, so -v may only add lines after the
        // banner, such as the component line.
        assertTrue(verbose.startsWith(plain));
        assertTrue(verbose.contains("Component: Device Object Factory"));
    }

    @Test
    public void theServerBindsItsComponents() throws Exception
    {
        TestServers.start();
        // JCORE_PORT is read with a null default, so the test needs the settings file to give it;
        // otherwise parseInt throws NumberFormatException.
        int port = Integer.parseInt(PanConfigParams.getKeyValue("JCORE_PORT", null));
        List<String> bound = Arrays.asList(LocateRegistry.getRegistry("localhost", port).list());
        // containsAll lets the registry hold other names as well; only these three must be there.
        assertTrue(bound.containsAll(Arrays.asList("DB_IfServer", "EvProducer", DOLoaderIF.NAME)));
    }

    @Test
    public void withoutAJarFolderDOLoaderServerIsNotBound() throws Exception
    {
        String port = PanConfigParams.getKeyValue("JCORE_PORT", null);
        String jarPath = PanConfigParams.getKeyValue("DO_JAR_PATH", null);
        // Null unsets DO_JAR_PATH through setKeyValue. The second entry names a folder that does
        // not exist.
        String[] jarPaths = { null, "target/no-such-folder" };
        try
        {
            for (int i = 0; i < jarPaths.length; i++)
            {
                // Each round gets a port of its own next to the shared one, e.g. 1100 then 1101
                // when JCORE_PORT is 1099, so its registry holds only what that start bound.
                int otherPort = Integer.parseInt(port) + 1 + i;
                PanConfigParams.setKeyValue("JCORE_PORT", "" + otherPort);
                PanConfigParams.setKeyValue("DO_JAR_PATH", jarPaths[i]);
                // Runnable cannot throw checked exceptions, so a failed start is wrapped and still
                // fails the test.
                String out = TestServers.output(() -> {
                    try
                    {
                        ComponentMgr.start(TestServers.COMPONENTS);
                    }
                    catch (Exception e)
                    {
                        throw new RuntimeException(e);
                    }
                });
                assertTrue(out, out.contains("DOLoaderServer: no server interface, not bound"));
                // The sets are compared, so order is ignored, but no name beyond these two may be
                // bound.
                assertEquals(new HashSet<>(Arrays.asList("DB_IfServer", "EvProducer")),
                    new HashSet<>(Arrays.asList(LocateRegistry.getRegistry("localhost", otherPort).list())));
            }
        }
        finally
        {
            // This runs in finally, so the settings come back even after a failed assertion; an
            // old null leaves the key unset again.
            PanConfigParams.setKeyValue("JCORE_PORT", port);
            PanConfigParams.setKeyValue("DO_JAR_PATH", jarPath);
        }
    }
}
