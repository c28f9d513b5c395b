/*
 * Keeps one value per key as a Java-serialized file in an ACache folder under the app's cache
 * directory. put and getAsObject share only that folder; I/O and class errors are printed and
 * become a skipped write or a null read.
 */
package com.sollaro.kt56yunchang.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 文件缓存：每个键一个文件，保存字符串或可序列化对象，放在应用的缓存目录下。
 */
public class ACache {

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    public static ACache get(Context ctx) {
        return new ACache(new File(ctx.getCacheDir(), "ACache"));
    }

    private File file(String key) {
        // The file name is the key's hashCode in decimal, so "a" is stored as "97"; a null key
        // throws NullPointerException here.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        put(key, (Serializable) value);
    }

    public void put(String key, Serializable value) {
        // FileOutputStream truncates the old file first, so a write that fails midway leaves a
        // partial file that later reads back as null.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取对象；没有缓存或读取失败时返回null
     */
    public Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        // Any stored non-String value, such as a List, also gives null.
        return value instanceof String ? (String) value : null;
    }
}
