/*
 * Stores objects with Java serialisation, each key naming its own file in a serial_cache folder
 * under the app's files directory. The methods share one instance and are synchronized on it, so
 * no save, read or delete overlaps another. ApplicationGlobal must hold the app context before any
 * call.
 */
package com.privevia.assemble.serialcache;

import com.privevia.assemble.global.ApplicationGlobal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Java-serialised objects, one file per key under the app's files dir.
 */
public class SerialCacheUtil {

    private static final SerialCacheUtil INST = new SerialCacheUtil();

    public static SerialCacheUtil getInst() {
        return INST;
    }

    private File file(String key) {
        File dir = new File(ApplicationGlobal.getAppContext().getFilesDir(), "serial_cache");
        // Called on every lookup so the first save finds the folder; when the folder already
        // exists, mkdirs changes nothing.
        dir.mkdirs();
        return new File(dir, key);
    }

    public synchronized boolean save(String key, Object value) {
        // The value and everything it references must be Serializable, or writeObject throws and
        // save returns false.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * null when nothing is stored under the key or it can't be read back.
     */
    public synchronized Object get(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized boolean delete(String key) {
        // Returns false when the file was absent or couldn't be removed.
        return file(key).delete();
    }
}
