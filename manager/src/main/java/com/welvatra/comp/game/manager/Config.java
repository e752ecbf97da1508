/*
 * Holds the fixed paths and names the manager shares: the download and game folders under external
 * storage, the plugin config and jar file names, and the text encoding used for reading and
 * writing.
 */
package com.welvatra.comp.game.manager;

import android.os.Environment;

import java.io.File;

/**
 * 配置类
 */
public class Config {

    /**
     * SD卡主目录(大写)
     */
    public static final String SdRootDir = Environment
            .getExternalStorageDirectory() + File.separator + "UCaiDownload";
    /**
     * SD卡游戏目录(小写小写小写！！！)
     */
    public static final String SdGameDir = SdRootDir + File.separator
            + "games";

    /**
     * Downloaded packs land here, and Manager unzips them into SdGameDir.
     */
    public static final String SdGameDownLoadDir = SdRootDir + File.separator
            + "gameDownLoad";

    public static final String DexCacheDirName = "\\DexCache";

    public static final String GamesDirName = "games";
    /**
     * 游戏包后缀名
     */
    public static final String GamePackSuffix = "rom";
    /**
     * 插件接口
     */
    public static final String PlugAPI = "com.welvatra.comp.game.plug.open.GameOpen";
    /**
     * 插件配置
     */
    public static final String PlugConfigFileName = "libraries.ini";
    /**
     * 插件文件名,jar格式
     */
    public static final String PlugLibFileName = "plug.jar";
    /** 通用编码方式 */
    public static final String Charset = "utf-8";
}
