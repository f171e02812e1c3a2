/*
 * Runs discord.main on its own thread, with java.io.tmpdir pointed at a temporary folder and stdin
 * fed through a pipe that plays the game's side. The stub Core treats an existing discord-ipc-0
 * file there as a running Discord and appends each activity to it as a line. Tests check those
 * lines, how long main keeps running, and its silence when the file is missing.
 */
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

/** Runs discord.main as a game does, with the stand-in Discord in a temporary folder. */
public class discordTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final PipedOutputStream game = new PipedOutputStream();
    private Path ipc;

    @Before
    public void setUp() throws IOException {
        // Must be set before main builds a Core, because Core reads tmpdir when each instance is
        // created.
        System.setProperty("java.io.tmpdir", tmp.getRoot().toString());
        ipc = tmp.newFile("discord-ipc-0").toPath();
        System.setIn(new PipedInputStream(game));
    }

    private FutureTask<Void> start() {
        FutureTask<Void> run = new FutureTask<>(() -> {
            discord.main(new String[0]);
            return null;
        });
        new Thread(run).start();
        return run;
    }

    // Every 20 ms until main returns
    private void keepAlive(FutureTask<Void> run, long millis) throws Exception {
        // Sends at most millis / 20 lines, so 2000 gives 100, and stops early once main returns.
        for (long i = 0; i < millis / 20 && !run.isDone(); i++) {
            game.write("keepAlive\n".getBytes());
            Thread.sleep(20);
        }
    }

    @Test
    public void showsStartMenu() throws Exception {
        start().get(10, TimeUnit.SECONDS);
        // The middle field is Instant.toString, as in 2024-…Z.
        assertTrue(Files.readString(ipc).matches("Start Menu\t20\\S+Z\tfsm_icon_512x\n"));
    }

    @Test
    public void showsLinesButKeepAlive() throws Exception {
        game.write("Level 1\nkeepAlive\nBoss fight\n".getBytes());
        start().get(10, TimeUnit.SECONDS);
        assertTrue(Files.readString(ipc).matches("Start Menu\t.*\nLevel 1\t.*\nBoss fight\t.*\n"));
    }

    @Test
    public void runsWhileKeepAlivesCome() throws Exception {
        FutureTask<Void> run = start();
        keepAlive(run, 2000);
        // Main must outlive the keepAlives, then return within 5 s once they stop.
        assertFalse(run.isDone());
        run.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void exitsQuietlyWithoutDiscord() throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        System.setErr(new PrintStream(printed));
        Files.delete(ipc);
        start().get(10, TimeUnit.SECONDS);

        Files.createFile(ipc);
        FutureTask<Void> run = start();
        keepAlive(run, 300);
        // Once the file is gone, Core calls throw GameSDKException, and main is expected to end
        // within the next 5 s.
        Files.delete(ipc);
        keepAlive(run, 5000);
        assertTrue(run.isDone());
        run.get();
        assertEquals("", printed.toString());
    }
}
