/*
 * Writes a string to a file, reads a file back as a string, and copies the content behind a
 * content Uri to a file path, using the shared UTF-8 charset for text. Each method opens and
 * closes its own streams, so nothing is kept between calls. Writing and copying report failure by
 * returning false, while reading throws.
 */
package com.welvatra.comp.game.manager.Help;

import android.content.Context;
import android.net.Uri;

import com.welvatra.comp.game.manager.Config;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * 文件处理帮助类
 */
public class FileHandle {

    /**
     * 把String写入文件
     *
     * @param content     写入内容
     * @param dirpath     所在目录
     * @param filename    文件名
     * @param isClearOldF 是否清空旧文件
     * @return 是否成功
     */
    public boolean SaveString(String content, String dirpath, String filename, boolean isClearOldF) {
        FileOutputStream fos = null;
        BufferedWriter bw = null;
        boolean r = false;
        try {
            File f = null;
            if (bw == null) {
                if (f == null) {
                    f = new File(dirpath);
                }

                // A plain file sitting at dirpath is deleted first, so mkdirs can create the
                // directory chain in its place.
                if (!f.exists() || !f.isDirectory()) {
                    f.delete();
                    f.mkdirs();
                }

                String filePath = f.getPath() + File.separator + filename;

                File nf = new File(filePath);
                // When clearing, the old file is deleted and a fresh empty one is made. If
                // createNewFile returns false, the method returns false before anything is
                // written.
                if (isClearOldF) {
                    nf.delete();
                    if (!nf.createNewFile()) {
                        return false;
                    }
                }

                // The stream opens in append mode, so without isClearOldF the content goes after
                // any existing text: saving "b" onto a file holding "a" leaves "ab".
                fos = new FileOutputStream(nf, true);
                bw = new BufferedWriter(new OutputStreamWriter(fos, Config.Charset));
            }

            bw.write(content);
            bw.flush();
            r = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing bw also closes fos through the writer chain. Close errors are printed and do
            // not change r.
            try {
                if (bw != null) {
                    bw.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return r;
    }

    /**
     * 读取文件 转为字符串
     *
     * @param filepath 文件位置
     * @return 文件内容
     * @throws IOException
     */
    public String getString(String filepath) throws IOException {
        FileInputStream fis = null;
        BufferedReader br = null;

        //使用InputStreamReader时
        if (br == null) {
            File f = null;
            if (f == null) {
                f = new File(filepath);
            }
            // A missing path or a directory throws FileNotFoundException. An existing empty file
            // returns an empty string.
            if (!f.exists() || f.isDirectory()) {
                throw new FileNotFoundException("没有找到文件");
            }
            fis = new FileInputStream(f);
            br = new BufferedReader(new InputStreamReader(fis, Config.Charset));
        }
        StringBuilder content = new StringBuilder();
        // A '\n' is added only while more input is ready, so the trailing line break is dropped
        // and "\r\n" endings become "\n". For example, a file "a\nb\n" yields "a\nb".
        while (br.ready()) {
            content.append(br.readLine());
            if (br.ready()) {
                content.append('\n');
            }
        }
        try {
            if (br != null) {
                br.close();
            }
            if (fis != null) {
                fis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    /**
     * 拷贝文件
     *
     * @param mContext        上下文
     * @param sourceUrl       拷贝的文件的Uri路径
     * @param targetFilePath  目标文件全路径
     * @return 是否成功
     */
    public static boolean CopyTo(Context mContext, Uri sourceUrl, String targetFilePath) {
        boolean code = true;
        FileInputStream finsp = null;
        FileChannel inChannel = null;
        FileOutputStream foutsp = null;
        FileChannel outChannel = null;
        try {
            // The resolver's stream is cast to FileInputStream so its channel can be read in
            // blocks.
            finsp = (FileInputStream) mContext.getContentResolver().openInputStream(sourceUrl);
            inChannel = finsp.getChannel();

            File f = new File(targetFilePath);

            if (!f.exists() && f.isDirectory()) {
                f.delete();
                f.createNewFile();
            }

            // FileOutputStream creates the target file or truncates an existing one. If the parent
            // directory is missing, it throws IOException and the method returns false.
            foutsp = new FileOutputStream(f);
            outChannel = foutsp.getChannel();

            // The 1024-byte buffer is filled from the input, flipped so the write sees only the
            // bytes just read, then cleared for the next read. A read returning 0 or -1 ends the
            // loop.
            ByteBuffer bb = ByteBuffer.allocateDirect(1024);
            while (inChannel.read(bb) > 0) {
                bb.flip();
                outChannel.write(bb);
                bb.clear();
            }
            bb.clear();
        } catch (IOException e) {
            code = false;
            e.printStackTrace();
        } finally {
            // Output is closed before input, and each side only if its stream was opened. Close
            // errors are printed without changing the result.
            if (foutsp != null) {
                try {
                    foutsp.flush();
                    outChannel.close();
                    foutsp.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (finsp != null) {
                try {
                    inChannel.close();
                    finsp.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return code;
    }
}
