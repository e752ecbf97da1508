/*
 * Test helpers for the manager's storage. clear() deletes Config.SdRootDir recursively. pack()
 * writes a zip into Config.SdGameDownLoadDir holding a game folder with its ini text and the jar
 * at PLUG_JAR.
 */
package com.welvatra.comp.game.manager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Game packs in the manager's download folder, for the tests and the start. */
public final class Games {
    /** The stand-in game plug-in that stubs/ builds. */
    static final File PLUG_JAR = new File("../stubs/target/plug.jar");

    private Games() {
    }

    /** Empties UCaiDownload, which Robolectric keeps from one test to the next. */
    public static void clear() {
        delete(new File(Config.SdRootDir));
    }

    private static void delete(File f) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        // Children go first because File.delete removes only empty folders.
        File[] children = f.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        f.delete();
    }

    /** Writes a pack whose first entry is the game's folder, holding its ini and plug.jar. */
    public static void pack(String packName, String folder, String ini) throws IOException {
        File pack = new File(Config.SdGameDownLoadDir, packName);
        pack.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pack))) {
            // putNextEntry closes the previous entry, so no closeEntry calls are needed between
            // entries.
            zip.putNextEntry(new ZipEntry(folder + "/"));
            zip.putNextEntry(new ZipEntry(folder + "/" + Config.PlugConfigFileName));
            zip.write(ini.getBytes(Config.Charset));
            zip.putNextEntry(new ZipEntry(folder + "/" + Config.PlugLibFileName));
            zip.write(Files.readAllBytes(PLUG_JAR.toPath()));
        }
    }
}
