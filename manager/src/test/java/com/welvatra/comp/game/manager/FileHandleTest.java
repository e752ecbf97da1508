/*
 * Robolectric tests of FileHandle: saving, appending and reading strings, and copying from a Uri,
 * all inside a temporary folder.
 */
package com.welvatra.comp.game.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.welvatra.comp.game.manager.Help.FileHandle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class FileHandleTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void savesAppendsReplacesAndCopies() throws Exception {
        // The nested a/b folder does not exist yet, so the first save has to create it.
        String dir = new File(tmp.getRoot(), "a/b").getPath();
        String file = dir + File.separator + "f.txt";
        FileHandle handle = new FileHandle();

        // The last argument chooses overwrite (true) or append (false). True then false gives 你好
        // world, and a later true leaves only new.
        assertTrue(handle.SaveString("你好", dir, "f.txt", true));
        assertTrue(handle.SaveString(" world", dir, "f.txt", false));
        assertEquals("你好 world", handle.getString(file));
        assertTrue(handle.SaveString("new", dir, "f.txt", true));
        assertEquals("new", handle.getString(file));

        String copy = dir + File.separator + "copy.txt";
        // CopyTo reads the source through its Uri and returns false, rather than throwing, when
        // the source is missing.
        assertTrue(FileHandle.CopyTo(RuntimeEnvironment.getApplication(), Uri.fromFile(new File(file)), copy));
        assertEquals("new", handle.getString(copy));
        assertFalse(FileHandle.CopyTo(RuntimeEnvironment.getApplication(), Uri.fromFile(new File(dir, "missing.txt")), copy));
    }

    @Test(expected = FileNotFoundException.class)
    public void getStringOfMissingFileThrows() throws Exception {
        // Unlike CopyTo, getString lets the missing file's FileNotFoundException propagate.
        new FileHandle().getString(new File(tmp.getRoot(), "missing.txt").getPath());
    }
}
