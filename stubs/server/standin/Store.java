/*
 * Part of the stand-in backend (see StandInServer): the in-memory store, a set of named tables of
 * JSON objects, seeded from every file in stubs/server/seed (or the folder the system property
 * standin.seed names) and changed by the app's writes.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

public class Store {
    private final Map<String, JSONArray> tables = new TreeMap<>();

    Store() throws IOException {
        reset();
    }

    /** Drops what the app wrote and seeds the tables again. */
    public synchronized void reset() throws IOException {
        tables.clear();
        File dir = new File(System.getProperty("standin.seed", "stubs/server/seed"));
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no seed folder at " + dir.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File file : files) {
            JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (String name : seed.keySet()) {
                table(name).addAll(seed.getJSONArray(name));
            }
        }
    }

    /** The rows of a table; an unknown table is made empty. */
    public JSONArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JSONArray());
    }

    public List<JSONObject> rows(String name, Predicate<JSONObject> filter) {
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < table(name).size(); i++) {
            JSONObject row = table(name).getJSONObject(i);
            if (filter.test(row)) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row whose field equals value (compared as text), or null. */
    public JSONObject find(String name, String field, Object value) {
        for (JSONObject row : rows(name, r -> true)) {
            if (row.get(field) != null && String.valueOf(row.get(field)).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** One more than the largest numeric field in the table. */
    public long nextId(String name, String field) {
        long max = 0;
        for (JSONObject row : rows(name, r -> true)) {
            max = Math.max(max, row.getLongValue(field));
        }
        return max + 1;
    }

    public JSONObject insert(String name, JSONObject row) {
        table(name).add(row);
        return row;
    }
}
