/*
 * Game-manager contract: the game and download folders, setup with a Context, listing the games,
 * starting one by id, and resetting the list.
 */
package com.welvatra.comp.game.adapter.manage;

import android.content.Context;

/**
 * 游戏管理接口
 */
public interface IManager {

    String getGameDir();

    String getGameDownLoadDir();

    Object startGame(String id);

    void init(Context context);

    Object[] getGames();

    void resetGames();
}
