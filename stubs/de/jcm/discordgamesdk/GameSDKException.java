package de.jcm.discordgamesdk;

/** Stand-in for discord-game-sdk4j's GameSDKException. */
public class GameSDKException extends RuntimeException {

    public GameSDKException(String message) {
        super(message);
    }
}
