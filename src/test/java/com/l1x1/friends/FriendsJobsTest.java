/*
 * Runs each job end to end: every test starts a separate JVM on the Knot launcher with this class
 * path and its own temporary game folder, types lines into its input and searches the printed
 * output, which arrives with § codes stripped.
 */
package com.l1x1.friends;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job from the stand-in launcher's start, fed the lines a player types. */
class FriendsJobsTest {
    @TempDir
    Path gameDir;

    /**
     * The exit code is asserted with the whole output as the message, so a failing run shows what
     * the client printed.
     */
    private String play(String... lines) throws Exception {
        Process client = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "net.fabricmc.loader.impl.Knot", "--gameDir", gameDir.toString())
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        client.getOutputStream().write(String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
        // Closing the input ends the client's read loop; without it readAllBytes would keep
        // waiting.
        client.getOutputStream().close();
        String out = new String(client.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, client.waitFor(), out);
        return out;
    }

    private void assertShows(String expected, String... lines) throws Exception {
        String out = play(lines);
        assertTrue(out.contains(expected), out);
    }

    @Test
    void add() throws Exception {
        assertShows("Bob уже в списке друзей.\nДрузья: Bob\n", "/friend add Bob", "/friend add Bob", "/friend list");
    }

    @Test
    void removeAndItsSuggestions() throws Exception {
        // Completion matches the typed b ignoring case, so both names appear; after Bob is removed
        // only Bobby does, and a second removal reports Bob missing.
        assertShows("suggestions: Bob, Bobby\nBob удалён из друзей.\nsuggestions: Bobby\nBob не найден",
                "/friend add Bob", "/friend add Bobby", "tab /friend remove b", "/friend remove Bob",
                "tab /friend remove b", "/friend remove Bob");
    }

    @Test
    void damageCancelsHitsOnFriendsWhileOn() throws Exception {
        // A friend's hit goes through until /friend damage turns blocking on; a non-friend is
        // still hit afterwards.
        assertShows("hit Bob: went through\nУдар по друзьям заблокирован.\nhit Bob: cancelled\nhit Eve: went through",
                "/friend add Bob", "hit Bob", "/friend damage", "hit Bob", "hit Eve");
    }

    @Test
    void tpaAcceptsAFriendsChatRequestWhileOn() throws Exception {
        String out = play("/friend add Bob", "chat Bob просит телепортироваться к вам", "info Bob хочет к вам телепортироваться",
                "chat Eve просит телепортироваться к вам", "/friend tpa", "chat Bob хочет к вам телепортироваться");
        // Exactly one /tpaccept is expected, sent right after a request line and followed by an
        // action-bar notice, though the input holds several requests.
        assertTrue(out.contains("к вам\n-> server: /tpaccept\n[action bar]"), out);
        assertEquals(out.indexOf("/tpaccept"), out.lastIndexOf("/tpaccept"), out);
    }

    @Test
    void setcolorDyesFriendsArmourAndARefusedHexKeepsIt() throws Exception {
        assertShows("FFFFFF\nBob:\n  leather_helmet #12AB34\n"
                + "  leather_chestplate #12AB34\n  leather_leggings #12AB34\n  leather_boots #12AB34\nEve:\n  iron_helmet\n",
                "/friend add Bob", "/friend setcolor #12ab34", "/friend setcolor 12ab3G", "draw Bob - iron_chestplate",
                "draw Eve iron_helmet");
        // Hex 12AB34 is 1223476 in decimal, so the accepted colour was saved and the refused
        // 12ab3G did not replace it.
        assertTrue(Files.readString(gameDir.resolve("config/friends.json")).contains("\"armorColor\": 1223476"));
    }

    @Test
    void helpAlsoForABareFriend() throws Exception {
        // Splitting on the help header gives three pieces only if help printed twice, for /friend
        // help and for a bare /friend.
        assertEquals(3, play("/friend help", "/friend").split("Manager ---\n/friend add <nick> -").length);
    }

    @Test
    void listAndColourKeptAcrossARestart() throws Exception {
        // Both runs share this test's gameDir, so the second run reads the friends.json the first
        // one wrote.
        play("/friend add Bob", "/friend setcolor 0000FF");
        assertShows("Друзья: Bob\nBob:\n  leather_helmet #0000FF", "/friend list", "draw Bob");
    }
}
