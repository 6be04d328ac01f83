/*
 * Points the host agent's scanned folder at a new empty temp directory, binds an AutoDial in the
 * RMI registry at JCORE_PORT and fetches it back as a remote stub. It then checks that rescanning
 * an unchanged folder records no I/O change, while adding a file does.
 */
package lanlafen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hp.PanDevice.DevObjFactory.TestServers;
import com.hp.PanUtils.ConfigParams.PanConfigParams;
import com.hp.PanUtils.JCoreLogon;
import com.hp.sanmgr.hostagent.HostDiscovery;

import java.io.File;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import org.junit.Test;

public class AutoDialTest
{
    @Test
    public void aScanSeesAChangeInTheScannedFolder() throws Exception
    {
        TestServers.start();
        File dir = Files.createTempDirectory("io").toFile();
        PanConfigParams.setKeyValue("HOSTAGENT_IO_DIR", dir.getPath());
        int port = Integer.parseInt(PanConfigParams.getKeyValue("JCORE_PORT", null));
        LocateRegistry.getRegistry("localhost", port).rebind("AutoDial", new AutoDial());

        HostDiscovery agent = (HostDiscovery) JCoreLogon.getJCoreComponent("localhost", "AutoDial");
        assertTrue(agent instanceof AutoDial_Stub);
        agent.scanNow(false);
        // The first scan compares an empty listing with no earlier one, so it stamps a change
        // time.
        String first = agent.getLastIOChange();
        // hasChangedSince needs a strictly later time, so the wait keeps any wrongly recorded
        // second change from sharing first's millisecond.
        Thread.sleep(5);
        agent.scanNow(false);
        assertFalse(agent.hasChangedSince(first));

        // A new entry changes the sorted listing, so the next scan stamps a later change time.
        new File(dir, "c1t0d0").createNewFile();
        agent.scanNow(false);
        assertTrue(agent.hasChangedSince(first));
    }
}
