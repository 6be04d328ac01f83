/*
 * Checks DOLoader's lookup of classes and resources over a folder of jars: a class and a text file
 * that exist only in a jar written by TestServers.makeJar, a platform class, and a folder holding
 * no jars.
 */
package com.hp.PanDevice.DevObjFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class DOLoaderTest
{
    @Test
    public void classesAndResourcesOnlyInAJarComeFromTheJar() throws Exception
    {
        File dir = Files.createTempDirectory("jars").toFile();
        TestServers.makeJar(dir);
        DOLoader loader = new DOLoader(dir.getPath(), getClass().getClassLoader(), true);

        // The parent loader cannot see the class, so finding it below must come from the jar.
        assertNull(getClass().getClassLoader().getResource("jaronly/JarOnly.class"));
        // The class is defined by the DOLoader itself, not by its parent.
        assertSame(loader, loader.loadClass("jaronly.JarOnly").getClassLoader());
        // Platform classes are the parent's very own class objects.
        assertSame(String.class, loader.loadClass("java.lang.String"));
        assertEquals("jar:file:" + new File(dir, "jaronly.jar").getCanonicalPath() + "!/jaronly.txt",
            loader.getResource("jaronly.txt").toString());
    }

    @Test
    public void aFolderWithoutJarsRefusesEveryClass() throws Exception
    {
        // In a folder without jars, even java.lang.String is refused, with the nojars text.
        DOLoader loader = new DOLoader(Files.createTempDirectory("nojars").toString(), getClass().getClassLoader(), false);
        try
        {
            loader.loadClass("java.lang.String");
            fail();
        }
        catch (ClassNotFoundException e)
        {
            assertEquals(DOFactoryTest.MSG.getStr("nojars"), e.getMessage());
        }
    }
}
