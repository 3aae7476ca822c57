/*
 * Persists one list per element class through SerialCacheUtil, under a key built from the class
 * name. getInst hands out one shared instance per class. Each add or replce reads the whole stored
 * list, changes it and writes it all back.
 */
package com.privevia.assemble.serialcache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A persisted list per element class, kept through SerialCacheUtil.
 */
public class SerialListUtil<T> {

    private static final Map<Class<?>, SerialListUtil<?>> INSTS = new HashMap<>();
    private final String key;

    private SerialListUtil(Class<T> clazz) {
        key = "serial_list_" + clazz.getName();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> SerialListUtil<T> getInst(Class<T> clazz) {
        SerialListUtil<?> inst = INSTS.get(clazz);
        if (inst == null) {
            inst = new SerialListUtil<>(clazz);
            INSTS.put(clazz, inst);
        }
        return (SerialListUtil<T>) inst;
    }

    @SuppressWarnings("unchecked")
    public List<T> getList() {
        Object list = SerialCacheUtil.getInst().get(key);
        // With nothing stored, or an unreadable file, a fresh empty list comes back, so callers
        // never see null.
        return list == null ? new ArrayList<>() : (List<T>) list;
    }

    public void add(T item) {
        List<T> list = getList();
        list.add(item);
        SerialCacheUtil.getInst().save(key, new ArrayList<>(list));
    }

    /**
     * Replaces the stored entry equal to item.
     */
    public void replce(T item) {
        List<T> list = getList();
        // Matching uses equals, so item must equal the stored entry it replaces; when nothing
        // matches, nothing is saved.
        int index = list.indexOf(item);
        if (index >= 0) {
            list.set(index, item);
            SerialCacheUtil.getInst().save(key, new ArrayList<>(list));
        }
    }
}
