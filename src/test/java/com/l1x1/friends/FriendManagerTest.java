/*
 * Checks FriendManager's static state through config/friends.json: the helper rewrites or deletes
 * the file, calls load and reports the sorted list and colour, and each test starts with load.
 */
package com.l1x1.friends;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import org.junit.jupiter.api.Test;

/** The rules the jobs rest on; config/friends.json is in the tests' working folder. */
class FriendManagerTest {
    private static final Path FILE = Path.of("config", "friends.json");

    /** Loads the file, or no file for null, and tells the list and the colour. */
    private static String load(String json) throws Exception {
        Files.createDirectories(FILE.getParent());
        // Files.delete throws on a missing file, so load(null) needs a write before it.
        if (json == null) Files.delete(FILE); else Files.writeString(FILE, json);
        FriendManager.load();
        return String.join(", ", FriendManager.getFriends()) + " #" + FriendManager.getArmorColor();
    }

    @Test
    void loadTakesBothFormsAndFallsBackToDefaults() throws Exception {
        // A bare array gives just the list, sorted, with the default colour 8190976.
        assertEquals("alice, carol #8190976", load("[\"carol\", \"alice\"]"));
        assertEquals("Bob #255", load("{\"friends\": [\"Bob\"], \"armorColor\": 255}"));
        // No file, or an array holding a non-string, gives an empty list and that default.
        assertEquals(" #8190976", load(null));
        assertEquals(" #8190976", load("[\"Bob\", {}]"));
    }

    @Test
    void namesCompareIgnoringCase() throws Exception {
        load("[\"carol\", \"Bob\"]");
        assertFalse(FriendManager.add("BOB"));
        assertTrue(FriendManager.add("alice"));
        assertTrue(FriendManager.isFriend("bOb"));
        // Sorting ignores case: a plain sort would put Bob before alice.
        assertEquals("alice, Bob, carol", String.join(", ", FriendManager.getFriends()));
        assertTrue(FriendManager.remove("bob"));
        assertFalse(FriendManager.isFriend("Bob"));
    }

    @Test
    void tpaRequestIsAFriendsWholeNameThenEitherPhrasing() throws Exception {
        load("[\"Bob\", \"a.b\"]");
        assertTrue(FriendManager.isTpaRequest("bob хочет к Вам телепортироваться"));
        assertTrue(FriendManager.isTpaRequest("a.b просит телепортироваться к вам"));
        // The dot in a.b is matched literally, and Bobby is refused because it is not a whole
        // name.
        assertFalse(FriendManager.isTpaRequest("axb просит телепортироваться к вам"));
        assertFalse(FriendManager.isTpaRequest("Bobby просит телепортироваться к вам"));
    }
}
