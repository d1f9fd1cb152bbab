/*
 * Test helpers: signIn gets a session from ReplacementServer and stores it in the app's
 * UserSession, and await and pastThrottle move both the main looper's clock and real time forward
 * so that async work and the click throttle can finish.
 */
package testutil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenvonex.dlm.business.login.pojo.UserInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import login.UserSession;
import server.ReplacementServer;

/** Signs a replacement-server user in on the app's session, and waits for async results. */
public class TestSession {

    public static void signIn(ReplacementServer server, String uid) {
        UserInfo info = new UserInfo();
        info.setUid(uid);
        // UserInfo holds the uid together with the token that server.users.signIn issued for it.
        info.setUtk(server.users.signIn(uid));
        UserSession.Holder.INSTANCE.saveUserInfo(info);
    }

    /** Idles the main looper, advancing its clock for animations, until done holds (at most 10 s). */
    public static void await(BooleanSupplier done) {
        // There are up to 500 rounds. Each one idles the looper for 50 ms of its clock and sleeps
        // 20 ms of real time, so other threads get about 10 s while the looper clock moves up to
        // 25 s.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** The click throttle lets a click through 500 ms after the last one. */
    public static void pastThrottle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(510));
        // The real sleep is needed because idleFor moves only the looper's clock, not the wall
        // clock.
        Thread.sleep(510);
    }
}
