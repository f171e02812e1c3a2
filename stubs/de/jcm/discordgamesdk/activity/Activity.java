package de.jcm.discordgamesdk.activity;

import java.time.Instant;

/** Stand-in for discord-game-sdk4j's Activity; its timestamps and assets are kept on itself. */
public class Activity implements AutoCloseable {
    private String details;
    private Instant start;
    private String largeImage;

    public void setDetails(String details) {
        this.details = details;
    }

    public Activity timestamps() {
        return this;
    }

    public void setStart(Instant start) {
        this.start = start;
    }

    public Activity assets() {
        return this;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    // The line that the stand-in Discord receives
    @Override
    public String toString() {
        return details + "\t" + start + "\t" + largeImage;
    }

    @Override
    public void close() {
    }
}
