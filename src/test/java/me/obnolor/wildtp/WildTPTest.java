/*
 * Drives the plug-in end to end through the stub Server: each test types console lines and
 * compares what the stubs print to standard output with an expected transcript. Before each test,
 * a fresh Server is built in a new temporary folder, so config.yml and players start over. run
 * returns and clears the output gathered since its last call, with the random teleport coordinates
 * masked.
 */
package me.obnolor.wildtp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import me.obnolor.wildtp.commands.TeleportUtils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class WildTPTest {
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    @TempDir
    Path folder;
    Server server;

    @BeforeEach
    void start() throws Exception {
        // Redirected before the Server is built, so the message the plug-in prints on enable lands
        // in the buffer that the first run() returns.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server = new Server(folder.toFile());
    }

    String run(String... lines) throws Exception {
        for (String line : lines) {
            server.run(line);
        }
        // Masks all after "to " plus a digit or minus, e.g. "ann teleported to -12.0 70.0 5.0"
        // becomes "ann teleported to XYZ"; the dot stops at the line end, so the newline stays and
        // "Welcome to the wild!" is untouched.
        String printed = out.toString("UTF-8").replaceAll("to -?\\d.*", "to XYZ");
        out.reset();
        return printed;
    }

    String teleport(String name) {
        return name + ": §eLooking for a safe spot...\n" + name + " teleported to XYZ\n" + name + ": §aWelcome to the wild!\n";
    }

    @Test
    void enablesWithADefaultConfigAndDisables() throws Exception {
        assertEquals("WildTP is ready to go wild\n", run());
        assertTrue(Files.exists(folder.resolve("WildTP/config.yml")));
        assertTrue(run("stop").contains("take a nap"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"/rtp", "click"})
    void teleportIsPaidOrRefusedOrBypassedThenCoolsDown(String act) throws Exception {
        // ann pays 10 (50 to 40) and her second try hits the cooldown, bob's 5 cannot cover it,
        // and cy, at 0, passes through the money bypass.
        run("sign WildTP", "join ann 50 wildtp.sign.use", "join bob 5 wildtp.sign.use", "join cy 0 wildtp.sign.use wildtp.bypass.money");
        assertEquals("ann balance 40.0\n" + teleport("ann") + "ann: §cWait 5 seconds.\nbob: §cYou cannot afford it.\n" + teleport("cy"),
                run("ann " + act, "ann " + act, "bob " + act, "cy " + act));
    }

    @Test
    void editedConfigIsKeptOnRestartItsPriceBelowOneIsFreeAndEachCooldownEndsAfterFiveSeconds() throws Exception {
        Path config = folder.resolve("WildTP/config.yml");
        // Written before a second Server starts, so the plug-in must leave an existing config.yml
        // untouched.
        Files.writeString(config, "teleportPrice: 0\n");
        server = new Server(folder.toFile());
        assertEquals("teleportPrice: 0\n", Files.readString(config));
        run("sign WildTP", "join ann 0 wildtp.sign.use");
        // /rtp and then click both succeed at once, so the command and the sign keep separate
        // cooldowns; the sleep lets each expire, making this test last at least five seconds.
        assertEquals(teleport("ann") + teleport("ann"), run("ann /rtp", "ann click"));
        Thread.sleep(5000);
        assertEquals(teleport("ann") + teleport("ann"), run("ann /rtp", "ann click"));
    }

    @Test
    void rtpSendsAnOnlinePlayerNotAnUnknownOneWithTheSendersCooldown() throws Exception {
        run("join ann 0 wildtp.others", "join bob 0");
        // The unknown name is reported although ann is cooling down, so the player lookup comes
        // before the cooldown check; her next /rtp bob hits the cooldown, and bob's /rtp ann
        // prints nothing.
        assertEquals("bob teleported to XYZ\nbob: §aYou were sent to the wild!\nann: §aPlayer sent.\n"
                + "ann: §cThat is not a player or they are not online!\nann: §cWait 5 seconds.\n",
                run("ann /rtp bob", "ann /rtp zed", "ann /rtp bob", "bob /rtp ann"));
    }

    @Test
    void wildtpShowsTheVersionAndReloadsAnEditedConfigWithPermission() throws Exception {
        run("join ann 0 wildtp.version wildtp.reload", "join bob 0");
        // The file now holds only noPermission; after the reload, bob's refusals show it, while
        // the other keys keep the jar's defaults because reloadConfig lays the file over them.
        Files.writeString(folder.resolve("WildTP/config.yml"), "noPermission: Nope\n");
        assertEquals("ann: §eWildTP Version 1.0\nbob: §cNo permission.\nann: §aWildTP Config file reloaded, yay!\nbob: Nope\nbob: Nope\n",
                run("ann /wildtp", "bob /wildtp", "ann /wildtp reload", "bob /wildtp reload", "bob /wildtp"));
    }

    @Test
    void anyCaseWildtpSignBecomesAWildTPSignWithPermission() throws Exception {
        run("join ann 0 wildtp.sign.create", "join bob 0 wildtp.sign.use", "sign [WiLdTp]");
        // bob, lacking wildtp.sign.create, is refused; ann's clicks turn "[WiLdTp]" into the
        // WildTP sign, printed through Sign.update, and report its creation.
        assertEquals("bob: §cNo permission.\nsign: WildTP |  | §bClick me | \nann: §aSign created.\n", run("bob click", "ann click", "ann click"));
    }

    @Test
    void spotsStandOnTheTopBlockWithinRangeNeverOnWaterOrLava() throws Exception {
        run("join ann 0");
        var ann = Bukkit.getPlayer("ann");
        for (int i = 0; i < 200; i++) {
            var spot = TeleportUtils.generateLocation(ann);
            var top = ann.getWorld().getHighestBlockAt((int) spot.x(), (int) spot.z());
            assertEquals(top.getY() + 1, spot.y());
            // The stub World puts water or lava wherever (31x + 17z) mod 10 is 0 or 1, e.g. at
            // 0,0, so 200 draws that all land on grass show that those columns are skipped.
            assertEquals(Material.GRASS_BLOCK, top.getType());
            // nextInt's bound of range + 1 lets ±1000 itself occur, matching a teleportRange of
            // 1000.
            assertTrue(Math.abs(spot.x()) <= 1000 && Math.abs(spot.z()) <= 1000);
        }
    }
}
