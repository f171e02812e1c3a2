package de.jcm.discordgamesdk;

/** Stand-in for discord-game-sdk4j's CreateParams: the stand-in Discord takes any. */
public class CreateParams implements AutoCloseable {

    public enum Flags { NO_REQUIRE_DISCORD }

    public void setClientID(long clientID) {
    }

    public void setFlags(Flags[] flags) {
    }

    @Override
    public void close() {
    }
}
