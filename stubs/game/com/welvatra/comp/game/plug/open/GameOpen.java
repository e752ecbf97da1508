/*
 * Stand-in for a game: a plain plug-in that the manager loads from a game folder's plug.jar.
 * startGame tells what init was given.
 */
package com.welvatra.comp.game.plug.open;

import android.content.Context;

public class GameOpen {
    private String gameDir;
    private Context context;

    public void init(String SdGameDir, Context context) {
        this.gameDir = SdGameDir;
        this.context = context;
    }

    public Object startGame() {
        return "started from " + gameDir + " in " + context.getPackageName();
    }
}
