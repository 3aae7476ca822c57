/*
 * File helpers that read and write whole files as UTF-8, reporting IO failures by return value
 * instead of throwing.
 */
package com.privevia.network.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Utils {

    public static boolean write(File file, String content) {
        try {
            // Replaces any existing content; a missing parent directory makes this fail and return
            // false.
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The whole file as UTF-8; "" when it can't be read.
     */
    public static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
