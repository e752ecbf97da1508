/*
 * Robolectric tests that MainActivity unpacks only the zip packs whose game folder is not already
 * there, and that its placeholder fragment shows the hello_world string.
 */
package com.welvatra.comp.game.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startUnpacksNewPacksOnly() throws Exception {
        Games.clear();
        Games.pack("snake.rom", "snake", "name=Snake");
        Games.pack("tetris.rom", "tetris", "name=Tetris");
        // The tetris folder is made by hand with different ini text. If the start unpacked
        // tetris.rom again, its ini would read Tetris instead of Kept.
        File tetrisIni = new File(Config.SdGameDir, "tetris/" + Config.PlugConfigFileName);
        tetrisIni.getParentFile().mkdirs();
        Files.write(tetrisIni.toPath(), "name=Kept".getBytes(Config.Charset));
        // A non-zip file in the download folder must not stop the start.
        Files.write(new File(Config.SdGameDownLoadDir, "readme.txt").toPath(), "not a zip".getBytes(Config.Charset));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(FrameLayout.class, content.getChildAt(0).getClass());
        assertTrue(new File(Config.SdGameDir, "snake/" + Config.PlugLibFileName).exists());
        assertEquals("name=Kept", new String(Files.readAllBytes(tetrisIni.toPath()), Config.Charset));
        // The non-zip file leaves nothing of its own among the game folders.
        assertFalse(new File(Config.SdGameDir, "readme.txt").exists());
    }

    @Test
    public void placeholderFragmentShowsFragmentMain() {
        // onCreateView is called directly with a null container and no saved state; the fragment's
        // view is a single TextView.
        TextView view = (TextView) new MainActivity.PlaceholderFragment().onCreateView(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), null, null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hello_world), view.getText().toString());
    }
}
