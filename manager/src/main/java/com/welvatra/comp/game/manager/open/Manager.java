/*
 * Implements IManager by turning game packs on external storage into an array of Game objects and
 * launching a game by id. resetGames first unzips downloaded packs into the games folder, then
 * scans each subfolder holding libraries.ini, builds a Game from its properties and records the
 * id-to-folder mapping in tempGamePaths. getGames caches that array until the next resetGames.
 * startGame looks up a folder by id and loads plug.jar through GameOpen, so init must have set the
 * Context and the list must have been built first.
 */
package com.welvatra.comp.game.manager.open;

import android.content.Context;

import com.welvatra.comp.game.adapter.manage.IManager;
import com.welvatra.comp.game.adapter.model.Game;
import com.welvatra.comp.game.manager.Config;
import com.welvatra.comp.game.manager.Help.PropertiesHelp;
import com.welvatra.comp.game.manager.Help.Zip;
import com.welvatra.comp.game.manager.si.GameOpen;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Manager implements IManager {

    public Manager() {
    }

    @Override
    public String getGameDir() {
        return Config.SdGameDir;
    }

    @Override
    public String getGameDownLoadDir() {
        return Config.SdGameDownLoadDir;
    }

    @Override
    public Object startGame(String id) {
        // Reflection errors from GameOpen are printed and null is returned. An id is valid only
        // for the most recent scan.
        try {
            return new GameOpen(context, tempGamePaths.get(id) + File.separator + Config.PlugLibFileName)
                    .startGame();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    Game[] tempGames = null;
    /**
     * Cleared and refilled on every resetGames, so an id from an earlier scan may now point to a
     * different game.
     */
    final Map<String, String> tempGamePaths = new HashMap<String, String>();

    @Override
    public synchronized Object[] getGames() {
        if (tempGames == null) {
            resetGames();
        }
        return tempGames;
    }

    @Override
    public synchronized void resetGames() {
        // Downloaded packs are unpacked first, so newly downloaded games show up in the scan
        // below.
        syncGame();

        tempGamePaths.clear();

        tempGames = null;

        Game[] games = null;
        Game[] sdgames = scanSdGame(tempGamePaths);
        // A null scan result, when the games folder is missing, counts as zero and gives an empty
        // array rather than null. With 3 SD games, len2 is 3 and tempGames has length 3.
        int len1 = games == null ? 0 : games.length;
        int len2 = sdgames == null ? 0 : sdgames.length;
        tempGames = new Game[len1 + len2];
        if (len1 != 0)
            System.arraycopy(games, 0, tempGames, 0, len1);
        if (len2 != 0)
            System.arraycopy(sdgames, 0, tempGames, len1, len2);
    }

    private Game getGameForProp(Properties prop) {
        Game g = new Game();
        g.setName(PropertiesHelp.getString(prop, "name"));
        g.setDirection(PropertiesHelp.getInt(prop, "direction"));
        g.setIcon(PropertiesHelp.getString(prop, "icon"));
        g.setIntro(PropertiesHelp.getString(prop, "intro"));
        // A missing perviews key gives "", which splits into a one-element array holding an empty
        // string.
        g.setPerviews(PropertiesHelp.getString(prop, "perviews").split("[,]"));
        return g;
    }

    /**
     * 将下载的游戏同步到主目录Games
     */
    private void syncGame() {
        String gamedowndir = Config.SdGameDownLoadDir;
        String gamedir = Config.SdGameDir;
        File download = new File(gamedowndir);
        String gamepacks[] = download.list();
        if (gamepacks != null) {
            for (String s : gamepacks) {
                String gpname = gamedowndir + File.separator + s;
                String szName = "";
                try (ZipInputStream zip = new ZipInputStream(new FileInputStream(gpname))) {
                    // The first entry's name becomes the game folder name, so an entry "tank/"
                    // points at games/tank. An empty or unreadable pack throws here and is
                    // skipped.
                    ZipEntry zipEntry = zip.getNextEntry();
                    szName = zipEntry.getName();
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
                File gameDirF = new File(gamedir + File.separator + szName);
                // A pack is unzipped only when its folder is absent, so an installed game is not
                // replaced by a later download.
                if (!gameDirF.exists()) {
                    try {
                        Zip.unzip(gpname, gamedir, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 扫描assets games目录下的游戏
     */
    private Game[] scanAssetsGame(Map<String, String> outGamePaths) {
        Properties prop = new Properties();
        String gfs[];
        try {
            gfs = context.getAssets().list(Config.GamesDirName);
        } catch (IOException e1) {
            e1.printStackTrace();
            return null;
        }

        List<Game> games = new ArrayList<Game>();

        for (String fs : gfs) {
            String basepath = "file:///android_asset" + File.separator + Config.GamesDirName + File.separator + fs;
            prop.clear();
            try (InputStream in = context.getAssets().open(
                    Config.GamesDirName + File.separator + fs + File.separator
                            + Config.PlugConfigFileName)) {
                prop.load(in);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            Game game = getGameForProp(prop);
            // Ids are the current map size as text, so they run "0", "1" and so on in scan order.
            game.setId(outGamePaths.size() + "");
            games.add(game);
            outGamePaths.put(game.getId(), basepath);
        }

        Game[] gs = new Game[games.size()];
        for (int i = 0; i < gs.length; i++) {
            gs[i] = games.get(i);
        }

        return gs;
    }

    /**
     * 扫描SD卡 games目录下的游戏
     */
    private Game[] scanSdGame(Map<String, String> outGamePaths) {
        String gamesdir = getGameDir();
        File gamesDirFile = new File(gamesdir);
        File[] fs = gamesDirFile.listFiles();
        if (fs == null)
            return null;

        List<Game> games = new ArrayList<Game>();

        Properties prop = new Properties();
        for (int i = 0; i < fs.length; i++) {
            File temp = fs[i];
            String libconfigpath = temp.getPath() + File.separator
                    + Config.PlugConfigFileName;
            // Only subfolders holding libraries.ini count as games. Plain files and folders
            // without it are skipped.
            if (temp.isDirectory() ? new File(libconfigpath).exists() : false) {
                // The one Properties object is reused, so it is cleared to keep one game's keys
                // out of the next.
                prop.clear();
                try (FileInputStream in = new FileInputStream(libconfigpath)) {
                    prop.load(in);
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
                Game game = getGameForProp(prop);
                game.setId(outGamePaths.size() + "");
                games.add(game);
                // The second valid folder, for example, is stored under id "1", which is the key
                // startGame later looks up.
                outGamePaths.put(game.getId(), temp.getPath());
            }
        }

        Game[] gs = new Game[games.size()];
        for (int i = 0; i < gs.length; i++) {
            gs[i] = games.get(i);
        }
        return gs;
    }
}
