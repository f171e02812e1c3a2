package de.jcm.discordgamesdk;

import de.jcm.discordgamesdk.activity.Activity;

import java.io.File;
import java.io.IOException;
import java.nio.file.*;

/** Stand-in for discord-game-sdk4j's Core and the Discord client: see README. */
public class Core implements AutoCloseable {
    private final Path ipc = Path.of(System.getProperty("java.io.tmpdir"), "discord-ipc-0");

    public static void init(File library) {
        // No native library stands behind the stand-in
    }

    // Fails as under NO_REQUIRE_DISCORD when Discord is not running
    public Core(CreateParams params) {
        runCallbacks();
    }

    public Core activityManager() {
        return this;
    }

    public void updateActivity(Activity activity) {
        try {
            Files.writeString(ipc, activity + "\n", StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new GameSDKException("Discord is not running");
        }
    }

    public void runCallbacks() {
        if (!Files.exists(ipc)) {
            throw new GameSDKException("Discord is not running");
        }
    }

    @Override
    public void close() {
    }
}
