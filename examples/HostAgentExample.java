import com.hp.PanDevice.DevObjFactory.DOLoaderIF;
import com.hp.PanUtils.JCoreLogon;
import com.hp.sanmgr.hostagent.HostDiscovery;

/**
 * Example of the remote calls that a caller of this code makes: it asks the host agent for a
 * scan and what it found, then the DOLoaderServer for its settings. Run it, with the component
 * server and the host agent up, from the folder of PanConfigParams.txt:
 *
 *     java -cp target/dofactory.jar examples/HostAgentExample.java [scan seconds]
 *
 * A number given sets the agent's scan period first (0 stops its periodic scan).
 */
public class HostAgentExample
{
    public static void main(String args[]) throws Exception
    {
        HostDiscovery agent = (HostDiscovery) JCoreLogon.getJCoreComponent("localhost", "AutoDial");
        if (agent == null)
            throw new IllegalStateException(JCoreLogon.getStatusMessage());
        System.out.println("Host agent proxy: " + agent.getClass().getName());
        if (args.length > 0)
            agent.changeScanTime(Integer.parseInt(args[0]));

        String before = agent.getLastIOChange();
        agent.scanNow(true);
        System.out.println("Last I/O change: " + agent.getLastIOChange());
        System.out.println("Changed by this scan: " + agent.hasChangedSince(before));
        System.out.println("Host data: " + agent.getHostData().length + " bytes");
        System.out.println("Periodic scan running: " + agent.DialRunning());
        System.out.println("Agent version: " + agent.getVersion());

        DOLoaderIF loader = (DOLoaderIF) JCoreLogon.getJCoreComponent("localhost", DOLoaderIF.NAME);
        System.out.println("DEVICE_DB_FILE: " + loader.getServerConfig("DEVICE_DB_FILE", "<default>"));
        System.out.println("NO_SUCH_KEY: " + loader.getServerConfig("NO_SUCH_KEY", "<default>"));
        System.out.println("Security on: " + loader.isSDMSecurityOn());
    }
}
