/*
 * Prints every result with a == prefix, so the lines stand out in the test runner's output.
 */
package com.welvatra.comp.game.manager;

import android.view.ViewGroup;

import com.welvatra.comp.game.adapter.model.Game;
import com.welvatra.comp.game.manager.open.Manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: puts a sample game pack into gameDownLoad, starts MainActivity under
 * Robolectric, prints its screen and the games it lists, and starts the sample game.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain {

    @Test
    public void start() throws Exception {
        Games.clear();
        Games.pack("sample.rom", "sample", "name=示例游戏\ndirection=1\nintro=一个示例游戏\nperviews=p1.png,p2.png\n");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup main = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("== Screen: title " + activity.getTitle() + ", activity_main holds " + main.getChildCount() + " views");

        // A Manager separate from the activity's, given the activity as its Context. Its getGames
        // lists the sample folder unpacked during the activity's start.
        Manager manager = new Manager();
        manager.init(activity);
        for (Object o : manager.getGames()) {
            Game g = (Game) o;
            System.out.println("== Game " + g.getId() + ": " + g.getName() + ", " + g.getIntro()
                    + ", previews " + String.join(",", g.getPerviews()));
        }
        // Id "0" is the first and only listed game.
        System.out.println("== startGame(\"0\"): " + manager.startGame("0"));
    }
}
