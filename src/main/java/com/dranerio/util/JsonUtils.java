/*
 * Reads and writes single objects as pretty-printed UTF-8 JSON files through one shared Gson
 * instance. Reading a missing file yields null rather than an error, and an I/O failure on either
 * side surfaces as UncheckedIOException carrying the path.
 */
package com.dranerio.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class JsonUtils {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    
    // 文件不存在时返回 null
    public static <T> T readFromFile(String path, Class<T> type) {
        Path file = Paths.get(path);
        if (!Files.exists(file)) {
            return null;
        }
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        } catch (IOException e) {
            throw new UncheckedIOException("读取文件失败: " + path, e);
        }
    }
    
    // 写入前先创建父目录
    public static void writeToFile(String path, Object value) {
        Path file = Paths.get(path);
        try {
            // A bare file name has no parent, so directory creation is skipped for it.
            if (file.getParent() != null) {
                Files.createDirectories(file.getParent());
            }
            // newBufferedWriter truncates an existing file, so each write replaces the whole
            // previous content.
            try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                GSON.toJson(value, writer);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("写入文件失败: " + path, e);
        }
    }
}
