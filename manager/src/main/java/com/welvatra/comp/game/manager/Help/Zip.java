/*
 * Extracts a whole archive into a target folder with zip4j, passing the password as a char array,
 * or null when there is none.
 */
package com.welvatra.comp.game.manager.Help;

import net.lingala.zip4j.ZipFile;

import java.io.IOException;

/**
 * 解压帮助类
 */
public class Zip {

    /**
     * 解压整个压缩包
     *
     * @param zipPath   压缩包路径
     * @param targetDir 解压目录
     * @param password  密码,无密码为null
     */
    public static void unzip(String zipPath, String targetDir, String password) throws IOException {
        new ZipFile(zipPath, password == null ? null : password.toCharArray()).extractAll(targetDir);
    }
}
