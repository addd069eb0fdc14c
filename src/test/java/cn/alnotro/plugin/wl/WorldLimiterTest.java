/*
 * Drives the plug-in end to end. Each test builds a fresh CraftServer, loads the compiled plug-in
 * from target/classes with its data folder in a temporary directory, and joins a player named
 * alice in the world called world. Commands and player actions go in as console lines through run.
 * Results are read back from the console's or alice's kept messages, from the saved config.yml
 * text, and from which world alice stands in. Timed behaviour is driven by calling server.tick
 * directly, 20 ticks to a second, so no test waits on the wall clock.
 */
package cn.alnotro.plugin.wl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.List;

import org.bukkit.craftbukkit.v1_15_R1.CraftPlayer;
import org.bukkit.craftbukkit.v1_15_R1.CraftServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * @description The plugin's jobs, typed at the console of the stand-in server that loads it from
 * the built classes.
 */
public class WorldLimiterTest {

    /**
     * Expected texts start with the default prompt prefix without its colour codes, because
     * CraftSender.receive strips colours before it keeps a line.
     */
    private static final String INVALID = "WorldLimiter : Invalid parameter.";

    private static final String NOT_LIMITED = "WorldLimiter : The target world is not in the settings.";

    /**
     * A new folder for each test, so a config.yml saved by one test is never read by the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CraftServer server;

    private CraftPlayer alice;

    @Before
    public void start() throws Exception {
        // The constructor also installs this server as Bukkit's server, so the plug-in's static
        // Bukkit calls reach this test's server.
        server = new CraftServer();
        server.loadPlugin(new File("target/classes"), folder.getRoot());
        // join places alice in the world named world, which the teleport tests start from.
        run("join alice");
        alice = server.players.get("alice");
    }

    /**
     * Runs console lines and returns what the console received meanwhile.
     */
    private List<String> run(String... lines) {
        // Clearing first makes the returned list hold only this batch's output; it is the live
        // list, so a later run empties it too.
        server.console.messages.clear();
        Arrays.stream(lines).forEach(server::runConsoleLine);
        return server.console.messages;
    }

    private Path configFile() {
        return folder.getRoot().toPath().resolve("WorldLimiter/config.yml");
    }

    private String config() throws IOException {
        return new String(Files.readAllBytes(configFile()), StandardCharsets.UTF_8);
    }

    private boolean aliceIsIn(String world) {
        return server.getWorld(world).getPlayers().contains(alice);
    }

    private String lastToAlice() {
        // Throws if alice has received no message yet.
        return alice.messages.get(alice.messages.size() - 1);
    }

    @Test
    public void startSavesTheDefaultConfig() throws IOException {
        // onEnable's saveDefaultConfig has already written the file by the time start returns.
        assertTrue(config().contains("spawn-world: world"));
    }

    @Test
    public void helpIsForEveryone() {
        run("as alice wl", "as alice /wl help");
        // dispatchCommand drops the leading slash, so the second line reaches the same command; 34
        // counts the lines of both replies together.
        assertEquals(34, alice.messages.size());
        assertTrue(alice.messages.contains("/wl reload  Reload the plugin configuration file."));
    }

    @Test
    public void otherSubcommandsAreForOperatorsOnly() {
        run("as alice wl list");
        // alice is not an operator, so her command gets the refusal and nothing else.
        assertEquals(Arrays.asList("WorldLimiter : Only OP can do this."), alice.messages);
    }

    @Test
    public void addLimitsAnExistingWorldOnce() throws IOException {
        List<String> said = run("wl add world_nether");
        assertEquals("WorldLimiter : Add world limiter success.", said.get(0));
        // The default bypass permission is worldlimiter.bypass. followed by the world name.
        assertTrue(said.contains("Bypass permission: worldlimiter.bypass.world_nether"));
        assertTrue(config().contains("bypass-permission: worldlimiter.bypass.world_nether"));
        // A second add of the same world and an add of a world the server lacks are both refused.
        assertEquals(Arrays.asList("WorldLimiter : The target world is already in the set.", "WorldLimiter : Invalid world name."),
                run("wl add world_nether", "wl add nowhere"));
    }

    @Test
    public void delRemovesTheLimitAndListShowsTheRest() throws IOException {
        run("wl add world_nether", "wl add world_the_end", "wl del world_nether");
        // del removes the world's whole entry from the saved file.
        assertFalse(config().contains("world_nether"));
        // Deleting a world that was already removed is refused as not in the settings.
        assertEquals(Arrays.asList("WorldLimiter : The world that is currently restricted has: world_the_end", NOT_LIMITED),
                run("wl list", "wl del world_nether"));
    }

    @Test
    public void settingsAreSavedAndShownForLimitedWorldsOnly() throws IOException {
        run("wl add world_nether");
        // perm replaces the default bypass permission set by add; carry is saved as
        // ignore-carrier.
        List<String> said = run("wl alias world_nether Nether", "wl way world_nether through the portal",
                "wl perm world_nether nether.pass", "wl carry world_nether true");
        assertTrue(said.containsAll(Arrays.asList("Alias: Nether", "Way of entry: through the portal",
                "Bypass permission: nether.pass", "Bypass also for items: TRUE")));
        String config = config();
        for (String line : new String[] {"world-alias: Nether", "way-of-entry: through the portal", "bypass-permission: nether.pass", "ignore-carrier: true"}) {
            assertTrue(line, config.contains(line));
        }
        // A setting for a world that was never added is refused.
        assertEquals(Arrays.asList(NOT_LIMITED), run("wl carry world_the_end true"));
    }

    @Test
    public void intervalsAreAddedListedAndDeleted() throws IOException {
        run("wl add world_nether");
        // Times need two-digit hours: 8:00 is refused, while 08:00 is accepted on the next line.
        assertEquals(Arrays.asList(INVALID), run("wl interval world_nether add 8:00-20:00"));
        run("wl interval world_nether add 08:00-20:00");
        assertTrue(config().contains("08:00-20:00"));
        assertEquals("WorldLimiter : The currently open time intervals are: 08:00-20:00", run("wl interval world_nether list").get(0));
        run("wl interval world_nether del 08:00-20:00");
        assertFalse(config().contains("08:00-20:00"));
    }

    @Test
    public void itemsAreAddedListedAndDeleted() throws IOException {
        run("wl add world_nether", "wl items world_nether add diamond");
        assertTrue(config().contains("- DIAMOND"));
        // diamond was stored as DIAMOND, so DIAMOND is a duplicate; nothing matches no Material
        // name.
        assertEquals(Arrays.asList(INVALID, INVALID), run("wl items world_nether add DIAMOND", "wl items world_nether add nothing"));
        // The subcommand word is matched regardless of case, as LIST shows.
        assertEquals("WorldLimiter : Items currently prohibited from entering are: DIAMOND", run("wl items world_nether LIST").get(0));
        run("wl items world_nether del diamond");
        assertFalse(config().contains("DIAMOND"));
    }

    @Test
    public void spawnIsSetToAnUnlimitedWorldOnly() throws IOException {
        run("wl add world_nether");
        // A limited world cannot be the spawn, nor can an unknown one; an unlimited world is
        // accepted and saved.
        assertEquals(Arrays.asList("WorldLimiter : The target world is already in the set.", "WorldLimiter : Invalid world name.",
                "WorldLimiter : The configuration was successfully modified."),
                run("wl spawn world_nether", "wl spawn nowhere", "wl spawn world_the_end"));
        assertTrue(config().contains("spawn-world: world_the_end"));
    }

    @Test
    public void openLetsPlayersInForPositiveSecondsOnly() {
        run("wl add world_nether");
        // Zero and non-numbers are both refused, so an opening lasts at least one second.
        assertEquals(Arrays.asList(INVALID, INVALID), run("wl open world_nether 0", "wl open world_nether soon"));
        // The world is limited and not yet opened, so the teleport is cancelled.
        run("tp alice world_nether");
        assertFalse(aliceIsIn("world_nether"));
        run("wl open world_nether 60", "tp alice world_nether");
        assertTrue(aliceIsIn("world_nether"));
    }

    @Test
    public void reloadAppliesAnEditMadeByHand() throws IOException {
        // Writes a hand edit straight to the file, swapping the empty default map for one limited
        // world; only reload can make the plug-in see it.
        Files.write(configFile(), config().replace("limit-world: {}", "limit-world:\n  world_the_end: {}").getBytes(StandardCharsets.UTF_8));
        assertEquals(Arrays.asList("WorldLimiter : Configuration reload successfully.", "WorldLimiter : The world that is currently restricted has: world_the_end"),
                run("wl reload", "wl list"));
    }

    @Test
    public void teleportIntoAClosedWorldOrWithProhibitedItemsIsStopped() {
        // The item ban is set before alice first tries, yet the refusal must name the missing open
        // time.
        run("wl add world_nether", "wl items world_nether add tnt", "tp alice world_nether");
        assertFalse(aliceIsIn("world_nether"));
        assertEquals("WorldLimiter : Target world has not set open time.", lastToAlice());
        // With the bypass permission the open time no longer matters, but the carried TNT is still
        // refused.
        run("perm alice worldlimiter.bypass.world_nether", "give alice TNT", "tp alice world_nether");
        assertFalse(aliceIsIn("world_nether"));
        assertEquals("WorldLimiter : It is forbidden to bring the following items into the world: TNT", lastToAlice());
        // carry true makes the bypass permission cover carried items as well.
        run("wl carry world_nether true", "tp alice world_nether");
        assertTrue(aliceIsIn("world_nether"));
        // bob carries TNT and has no bypass permission; being an operator is enough to get in.
        run("join bob", "op bob", "give bob TNT", "tp bob world_nether");
        assertTrue(server.getWorld("world_nether").getPlayers().contains(server.players.get("bob")));
    }

    @Test
    public void anOpenIntervalLetsPlayersInAcrossMidnightToo() {
        LocalTime now = LocalTime.now();
        // LocalTime text begins with HH:mm, so at 14:05 this gives 15:05-16:05, an interval that
        // has not begun.
        String later = now.plusHours(1).toString().substring(0, 5) + "-" + now.plusHours(2).toString().substring(0, 5);
        run("wl add world_nether", "wl interval world_nether add " + later, "tp alice world_nether");
        // The refusal names the only configured interval.
        assertEquals("WorldLimiter : Target world is only open at " + later, lastToAlice());
        // Began an hour ago and ends in 22 hours: its end lies past midnight.
        String wrapping = now.minusHours(1).toString().substring(0, 5) + "-" + now.minusHours(2).toString().substring(0, 5);
        // At 14:05 this adds 13:05-12:05, whose end is before its start; it must count as running
        // past midnight for 14:05 to fall inside.
        run("wl interval world_nether add " + wrapping, "tp alice world_nether");
        assertTrue(aliceIsIn("world_nether"));
    }

    @Test
    public void eachSecondOpeningsCountDownAndPlayersLeaveClosedWorlds() {
        run("wl add world_nether", "wl alias world_nether Nether", "wl spawn world_the_end", "wl open world_nether 3", "tp alice world_nether");
        // 20 ticks is one second: the timer, started with a 20-tick delay, runs once and takes 3
        // seconds down to 2.
        tick(20);
        assertEquals("[action bar] Remaining: 0h 0m 2s", lastToAlice());
        // No way of entry was set, so the broadcast ends with an empty access method.
        assertTrue(server.console.messages.contains("WorldLimiter : The world Nether has been opened for a limited time, access method: "));
        // Two more runs, at ticks 40 and 60, bring the count to zero and close the world.
        tick(40);
        assertTrue(server.console.messages.contains("WorldLimiter : World Nether has been temporarily closed, please be patient and wait for the next time."));
        // Closing sends alice to the spawn world set earlier.
        assertTrue(aliceIsIn("world_the_end"));
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

}
