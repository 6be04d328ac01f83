/*
 * Checks the order in which DeviceListPrioritizer hands out the paths of one unique id, and how a
 * preferred device name narrows that list. table gives U1 seven paths; /d/off0 is the only one
 * marked unreachable (N), and it is absent from every expected list.
 */
package com.hp.PanDevice.DevObjFactory;

import static org.junit.Assert.assertEquals;

import com.hp.PanDevice.DeviceDB.DeviceTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import org.junit.Test;

public class DeviceListPrioritizerTest
{
    /** Paths of device U1: deviceFile /d/<host><lun>, an empty host being this one. */
    static DeviceTable table() throws Exception
    {
        return new DeviceTable(TestServers.table(
            "U1,ACME,VA7400,a,w,s,/d/b1,Array,FC,b,1,Y",
            "U1,ACME,VA7400,a,w,s,/d/zz0,Array,FC,zz,0,Y",
            "U1,ACME,VA7400,a,w,s,/d/l2,Array,FC,,2,Y",
            "U1,ACME,VA7400,a,w,s,/d/l0,Array,FC,,0,Y",
            "U1,ACME,VA7400,a,w,s,/d/a3,Array,FC,a,3,Y",
            "U1,ACME,VA7400,a,w,s,/d/a1,Array,FC,a,1,Y",
            "U1,ACME,VA7400,a,w,s,/d/off0,Array,FC,a,0,N").getPath());
    }

    static List<String> names(Iterator i)
    {
        List<String> names = new ArrayList<>();
        while (i.hasNext())
            names.add(((DOItem) i.next()).deviceName);
        return names;
    }

    @Test
    public void lunZeroThenLocalHostThenHostNameThenLun() throws Exception
    {
        DeviceListPrioritizer p = new DeviceListPrioritizer(table(), "U1", null);
        // Traced: LUN 0 comes first (local l0 before host zz), then the rest of the local host
        // (l2), then the other hosts by name, each by LUN (a1, a3, then b1).
        assertEquals(Arrays.asList("/d/l0", "/d/zz0", "/d/l2", "/d/a1", "/d/a3", "/d/b1"), names(p.getIterator()));
    }

    @Test
    public void aPreferredDeviceThatIsThereIsKeptAlone() throws Exception
    {
        DeviceTable db = table();
        // A preferred path that is present and reachable is the only one returned, by the
        // constructor's iterator and by createList alike.
        assertEquals(Arrays.asList("/d/a3"), names(new DeviceListPrioritizer(db, "U1", "/d/a3").getIterator()));
        assertEquals(Arrays.asList("/d/a3"), names(new DeviceListPrioritizer().createList(db, "U1", "/d/a3").iterator()));
        // When the preferred path is the unreachable one, createList returns every reachable path
        // in table order, unsorted.
        assertEquals(Arrays.asList("/d/b1", "/d/zz0", "/d/l2", "/d/l0", "/d/a3", "/d/a1"),
            names(new DeviceListPrioritizer().createList(db, "U1", "/d/off0").iterator()));
    }
}
