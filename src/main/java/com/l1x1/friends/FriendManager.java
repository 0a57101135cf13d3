/*
 * Holds the friend list, the damage and tpa flags and the friend armour colour as static state
 * shared by the commands and the client hooks, and persists the list and colour as JSON in the
 * loader's config directory. load() replaces that state from disk, while add, remove and
 * setArmorColor change it and then call save(), which rewrites the whole file. Name checks ignore
 * case throughout. isTpaRequest matches chat lines that begin with a friend's name against fixed
 * Russian request templates.
 */
package com.l1x1.friends;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Управляет списком ников друзей и флагом блокировки удара.
 * Данные хранятся в config/friends.json.
 */
public class FriendManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE =
            FabricLoader.getInstance().getConfigDir().resolve("friends.json");

    private static final int DEFAULT_COLOR = 0x7CFC00; // зелёный по умолчанию

    /**
     * Ordered by String.CASE_INSENSITIVE_ORDER, so 'Steve' and 'steve' count as one entry and
     * iteration is alphabetical ignoring case.
     */
    private static Set<String> friends = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    private static boolean blockDamage = false;
    private static boolean autoTpaAccept = true;
    private static int armorColor = DEFAULT_COLOR;

    /**
     * Resets the list and colour first, so a missing file leaves an empty list and DEFAULT_COLOR;
     * the two flags are not touched.
     */
    public static void load() {
        friends = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        armorColor = DEFAULT_COLOR;
        if (!Files.exists(FILE)) return;

        try (Reader reader = Files.newBufferedReader(FILE, StandardCharsets.UTF_8)) {
            JsonElement root = new JsonParser().parse(reader);

            if (root.isJsonArray()) {
                // Формат: просто массив ников
                for (JsonElement el : root.getAsJsonArray()) {
                    friends.add(el.getAsString());
                }
            } else if (root.isJsonObject()) {
                JsonObject obj = root.getAsJsonObject();
                // A key of the wrong type is skipped silently, and a missing friends key just
                // leaves the list empty.
                if (obj.has("friends") && obj.get("friends").isJsonArray()) {
                    for (JsonElement el : obj.getAsJsonArray("friends")) {
                        friends.add(el.getAsString());
                    }
                }
                if (obj.has("armorColor")) {
                    armorColor = obj.get("armorColor").getAsInt();
                }
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Any read or parse failure, including a non-string list entry or a non-numeric
            // armorColor, throws away whatever was read so far and falls back to the defaults
            // instead of keeping a partial list.
            friends = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
            armorColor = DEFAULT_COLOR;
        }
    }

    public static void save() {
        try {
            // Always writes the object form, so a file in the bare-array format is converted on
            // the first save.
            Files.createDirectories(FILE.getParent());
            JsonObject obj = new JsonObject();

            JsonArray arr = new JsonArray();
            for (String f : friends) arr.add(f);
            obj.add("friends", arr);
            obj.addProperty("armorColor", armorColor);

            try (Writer writer = Files.newBufferedWriter(FILE, StandardCharsets.UTF_8)) {
                GSON.toJson(obj, writer);
            }
        } catch (IOException e) {
            // Write errors are only printed; the in-memory change stands and callers still report
            // success.
            e.printStackTrace();
        }
    }

    public static boolean add(String nick) {
        // TreeSet.add returns false for a case-insensitive duplicate, which keeps the file from
        // being rewritten when nothing changed.
        boolean added = friends.add(nick);
        if (added) save();
        return added;
    }

    public static boolean remove(String nick) {
        boolean removed = friends.removeIf(f -> f.equalsIgnoreCase(nick));
        if (removed) save();
        return removed;
    }

    public static boolean isFriend(String nick) {
        if (nick == null) return false;
        // Scans the whole set with equalsIgnoreCase; null is turned away first because it can't
        // match any name.
        return friends.stream().anyMatch(f -> f.equalsIgnoreCase(nick));
    }

    /**
     * Шаблоны запроса телепорта от друга: "Ник просит телепортироваться к вам"
     * и "Ник хочет к вам телепортироваться". {nick} заменяется на экранированный ник.
     */
    private static final String[] TPA_REQUEST_PATTERNS = {
        "^\\s*{nick}\\b\\s*(просит|хочет)\\s+телепортироваться\\s+к\\s+[Вв]ам",
        "^\\s*{nick}\\b\\s*(просит|хочет)\\s+к\\s+[Вв]ам\\s+телепортироваться",
    };

    /**
     * For each friend, quotes the name so characters like '.' match literally, puts it into each
     * template and compiles with CASE_INSENSITIVE, which folds only ASCII letters, hence the
     * Cyrillic 'Вв' written as a class. The \b after the name stops friend 'Alex' from matching
     * 'Alexander просит телепортироваться к вам'. Patterns are built on every call, at most two
     * per friend, and the first match returns true.
     */
    public static boolean isTpaRequest(String text) {
        if (text == null || text.isEmpty()) return false;
        for (String friend : friends) {
            String nick = Pattern.quote(friend);
            for (String template : TPA_REQUEST_PATTERNS) {
                Pattern pattern = Pattern.compile(
                        template.replace("{nick}", nick),
                        Pattern.CASE_INSENSITIVE
                );
                if (pattern.matcher(text).find()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Set<String> getFriends() {
        // Returns the live set rather than a copy; changes made through it skip save().
        return friends;
    }

    public static boolean isBlockDamage() {
        return blockDamage;
    }

    public static boolean toggleBlockDamage() {
        // Flips and returns the new value; nothing is written to disk.
        blockDamage = !blockDamage;
        return blockDamage;
    }

    public static boolean isAutoTpaAccept() {
        return autoTpaAccept;
    }

    public static boolean toggleAutoTpaAccept() {
        autoTpaAccept = !autoTpaAccept;
        return autoTpaAccept;
    }

    public static int getArmorColor() {
        return armorColor;
    }

    public static void setArmorColor(int color) {
        // Stores the value as given and rewrites the file at once.
        armorColor = color;
        save();
    }

    /** Парсит строку вида "FFFFFF" или "#FFFFFF" в int RGB. Возвращает -1 при ошибке. */
    public static int parseHexColor(String hex) {
        String cleaned = hex.startsWith("#") ? hex.substring(1) : hex;
        // Exactly six hex digits keep the result within 0..0xFFFFFF, so -1 cannot clash with a
        // valid colour; e.g. '#FF8800' becomes 'FF8800' and then 16746496, while 'FFF' gives -1.
        if (!cleaned.matches("[0-9a-fA-F]{6}")) return -1;
        try {
            return Integer.parseInt(cleaned, 16);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
