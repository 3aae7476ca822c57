/*
 * Keeps one encrypted file per key under the app's cache directory in an "http" folder. init must
 * run first to set the folder and limits; a Cache built before it has no file. The key's hash
 * names the file, write stores the content encrypted with triple DES under KEY, and read decrypts
 * it, with the typed reads parsing JSON through fastjson. clearCache trims the folder on a
 * background thread, removing expired files and then the oldest ones to bring it under 75% of the
 * size limit.
 */
package com.privevia.network.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.privevia.base.jni.SecretKey;
import com.privevia.assemble.security.Md5Util;
import com.privevia.assemble.security.des.ThreeDesUtil;
import com.privevia.network.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Cache {

    private static int MAX_SIZE = 1024 * 1024 * 10;
    /**
     * Three days in milliseconds: 259,200,000, which fits in int arithmetic.
     */
    private static long MAX_EXPIRE = 1000*60*60*24*3;
    private static File mCacheDir;
    private File mCacheFile;

    static byte[] KEY = SecretKey.getThreeDesKey();

    /**
     * mCacheFile stays null if init has not run or the key is empty; read then gives "" and write false.
     */
    public Cache(String key) {
        if (mCacheDir != null && !TextUtils.isEmpty(key)) {
            // The same key always maps to the same file name, so every Cache built with one key
            // shares one file.
            mCacheFile = new File(mCacheDir, Md5Util.encrypt16(key));
            if (!mCacheFile.exists()) {
                try {
                    // If creation fails the file stays missing, so write returns false and read
                    // returns "".
                    mCacheFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean write(String content) {
        if (!TextUtils.isEmpty(content) && mCacheFile != null && mCacheFile.exists()) {
            String newContent = ThreeDesUtil.encrypt(content, KEY);
            return Utils.write(mCacheFile, newContent);
        }
        return false;
    }

    public String read() {
        if (mCacheFile != null && mCacheFile.exists()) {
            String encrypted = Utils.read(mCacheFile);
            return ThreeDesUtil.decrypt(encrypted, KEY);
        }
        // A missing file, or none, reads as "".
        return "";
    }

    <T> T read(Class<T> tClass) {
        // Missing, empty or unparsable content all yield null; parse errors are swallowed.
        String content = read();
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            return JSON.parseObject(content, tClass);
        } catch (Exception e) {
        }
        return null;
    }

    <T> T read(TypeReference<T> typeReference) {
        String content = read();
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            return JSON.parseObject(content, typeReference);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 初始化工具类
     *
     * @param context
     * @param maxSize 设置缓存接口的缓存文件夹最大值
     */
    static void init(Context context, int maxSize, long expire) {
        // A null context leaves the folder and limits as they were.
        if (context == null)
            return;

        mCacheDir = new File(context.getCacheDir(), "http");
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
        MAX_SIZE = maxSize;
        MAX_EXPIRE = expire;
    }

    static void clearCache() {
        // Each call starts its own thread with the limits current at that moment.
        new ClearCacheTask(MAX_SIZE, MAX_EXPIRE).start();
    }

    /**
     * 清理缓存
     */
    static class ClearCacheTask extends Thread {

        private final static float SIZE_HOLD = 0.75f;

        private final int maxSize;
        private final long maxExpire;
        
        public ClearCacheTask(int maxSize, long maxExpire) {
            this.maxSize = maxSize;
            this.maxExpire = maxExpire;
        }
        
        @Override
        public void run() {
            if (mCacheDir == null || !mCacheDir.exists())
                return;

            long currentTime = System.currentTimeMillis();
            // With the 10 MiB default, maxSize=10,485,760 gives a target of 7,864,320 bytes.
            long maxSizeAim = (long) (maxSize * SIZE_HOLD);
            long cacheSize = 0;
            List<File> fileArray = new ArrayList<>();
            for (File file : mCacheDir.listFiles()) {
                if (".".equals(file.getName()) || "..".equals(file.getName())) continue;
                // 删除已过期的
                if ((currentTime - file.lastModified()) < maxExpire || !file.delete()) {
                    cacheSize += file.length();
                    fileArray.add(file);
                }
            }
            if (cacheSize <= maxSizeAim)
                return;
            // 排序按照修改时间升序排列
            Collections.sort(fileArray, new Comparator<File>() {

                @Override
                public int compare(File o1, File o2) {
                    if (o1.lastModified() == o2.lastModified())
                        return 0;
                    return o1.lastModified() < o2.lastModified() ? -1 : 1;
                }
            });
            // 待删除的大小
            long deleteSize = cacheSize - maxSizeAim;
            // 已删除的大小
            long sizeCounter = 0;
            for (File file : fileArray) {
                long length = file.length();
                // Oldest first; a failed delete frees nothing, and the loop stops once freed bytes
                // exceed the amount to delete.
                if (file.delete())
                    sizeCounter += length;
                if (sizeCounter > deleteSize)
                    return;
            }
        }
    }

}
