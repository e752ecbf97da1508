/*
 * Robolectric tests of Manager: listing games from each game folder's ini, keeping that list until
 * resetGames, and starting a game's plug-in by its id.
 */
package com.welvatra.comp.game.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.welvatra.comp.game.adapter.model.Game;
import com.welvatra.comp.game.manager.open.Manager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ManagerTest {

    @Before
    public void setUp() {
        Games.clear();
    }

    @Test
    public void listsGamesFromTheirIniUntilReset() throws Exception {
        Games.pack("snake.rom", "snake",
                "name=贪吃蛇\ndirection=1\nicon=icon.png\nintro=经典小游戏\nperviews=p1.png,p2.png\n");
        // A folder with no ini is left out of the list.
        new File(Config.SdGameDir, "no-ini").mkdirs();
        Manager manager = new Manager();

        Object[] games = manager.getGames();
        assertEquals(1, games.length);
        Game game = (Game) games[0];
        // Ids are list positions written as strings, so the first game found is "0".
        assertEquals("0", game.getId());
        assertEquals("贪吃蛇", game.getName());
        assertEquals(1, game.getDirection());
        assertEquals("icon.png", game.getIcon());
        assertEquals("经典小游戏", game.getIntro());
        // The perviews value is split at commas.
        assertArrayEquals(new String[] { "p1.png", "p2.png" }, game.getPerviews());

        Games.pack("tetris.rom", "tetris", "name=Tetris");
        // getGames returns the same cached array, so the newly packed tetris is not seen until
        // resetGames.
        assertSame(games, manager.getGames());
        manager.resetGames();
        games = manager.getGames();
        assertEquals(2, games.length);
        // After the reset, tetris is the second game, with id "1".
        assertEquals("1", ((Game) games[1]).getId());
    }

    @Test
    public void startGameRunsTheGamesPlugIn() throws Exception {
        Games.pack("snake.rom", "snake", "name=Snake");
        Manager manager = new Manager();
        manager.init(RuntimeEnvironment.getApplication());
        // Called first so that the game list, whose ids startGame looks up, exists.
        manager.getGames();

        // The expected text is what the plug-in's startGame returns after its init received the
        // game folder and the Context's package name.
        assertEquals("started from " + Config.SdGameDir + " in com.welvatra.comp.game.manager",
                manager.startGame("0"));
        // An id with no game gives null rather than an exception.
        assertNull(manager.startGame("1"));
    }
}
