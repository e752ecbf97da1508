/*
 * Plug-in contract: init receives the game folder and a Context, and startGame then returns the
 * plug-in's result.
 */
package com.welvatra.comp.game.adapter.plug.open;

import android.content.Context;

/**
 * 游戏插件接口
 */
public interface IGameOpen {

    void init(String SdGameDir, Context context);

    Object startGame();
}
