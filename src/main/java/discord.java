import de.jcm.discordgamesdk.Core;
import de.jcm.discordgamesdk.CreateParams;
import de.jcm.discordgamesdk.GameSDKException;
import de.jcm.discordgamesdk.activity.Activity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.time.Instant;

/**
 * Shows a Discord activity whose details text comes from stdin. It exits when keepAlive lines stop
 * arriving.
 */
public class discord {

    public static void main(String[] args) throws IOException, URISyntaxException{
        final BufferedReader br = new BufferedReader(new InputStreamReader(System.in));


        // The native SDK library is expected next to this program's code source
        Core.init(new File(discord.class.getProtectionDomain().getCodeSource().getLocation().toURI().resolve("discord_game_sdk.dll")));

        try(CreateParams params = new CreateParams()) {
            // Discord application ID
            params.setClientID(0L);
            params.setFlags(new CreateParams.Flags[]{CreateParams.Flags.NO_REQUIRE_DISCORD});
            // Both resources are closed when the loop breaks or the SDK fails.
            try(Core core = new Core(params); Activity activity = new Activity()) {
                activity.setDetails("Start Menu");
                activity.timestamps().setStart(Instant.now());

                activity.assets().setLargeImage("fsm_icon_512x");

                core.activityManager().updateActivity(activity);

                String line = null; // reused variable
                // Time of the last keepAlive; starts one second ahead as a grace period
                long lastKeepAlive = System.currentTimeMillis() + 1000;
                while(true) {
                    // ready() keeps readLine from blocking, so callbacks and the keepAlive
                    // deadline still run when no input arrives. It assumes a full line is buffered
                    // once any character is.
                    try {if (br.ready()) {
                        line = br.readLine();
                        if ("keepAlive".equals(line)) {
                            lastKeepAlive = System.currentTimeMillis();
                        } else if (line != null) {
                            activity.setDetails(line);
                            core.activityManager().updateActivity(activity);
                        }
                    }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Stop once no keepAlive has arrived for more than 100 ms
                    if (System.currentTimeMillis() - lastKeepAlive > 100) {
                        break;
                    }

                    // The SDK only delivers queued results and events while this is called, so it
                    // must run on every loop pass.
                    core.runCallbacks();
                    try {
                        // Sleep a bit to save CPU
                        Thread.sleep(16);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } catch(NullPointerException | GameSDKException e) {
                // Discord is unavailable; exit quietly
            }
        }
    }
}
