/*
 * Stand-in for the phone's dex loading. Robolectric has no dex runtime, so its DexClassLoader finds
 * no class in any jar. This shadow loads the plain JVM classes of the jar instead, with the app's
 * class loader as parent, so that the plug-in sees the same android classes as the app.
 */
package com.welvatra.stubs;

import dalvik.system.BaseDexClassLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

@Implements(BaseDexClassLoader.class)
public class ShadowBaseDexClassLoader {
    private URLClassLoader jarLoader;

    /**
     * Android splits dexPath into several files and honours parent; here dexPath is one jar, other
     * arguments ignored.
     */
    @Implementation
    protected void __constructor__(String dexPath, File optimizedDirectory, String librarySearchPath,
            ClassLoader parent) throws MalformedURLException {
        jarLoader = new URLClassLoader(new URL[] { new File(dexPath).toURI().toURL() },
                BaseDexClassLoader.class.getClassLoader());
    }

    @Implementation
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        return jarLoader.loadClass(name);
    }
}
