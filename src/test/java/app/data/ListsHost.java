package app.data;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.navigation.FragmentNavigator;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.R;

/**
 * Test host for the list screens: an activity that is the screens' navigator, and a wait that
 * runs the main looper while worker threads finish.
 */
public class ListsHost extends AppCompatActivity implements FragmentNavigator {
    public Fragment pushed;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    public void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @Override
    public void popFragment() {
    }

    @Override
    public void customNavigate(int position, Fragment toFragment) {
        pushed = toFragment;
        show(toFragment);
    }

    /** Runs the main looper (posted and delayed work) until the condition holds or 5 s pass. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /** Runs the main looper (its clock too) until done, for at most timeoutMillis. */
    public static void await(BooleanSupplier done, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // a result reported off the main thread is published just after it is counted
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the work on another thread (Room refuses the main thread) and waits for it. */
    public static void offMain(Runnable work) throws InterruptedException {
        RuntimeException[] failure = new RuntimeException[1];
        Thread thread = new Thread(() -> {
            try {
                work.run();
            } catch (RuntimeException e) {
                failure[0] = e;
            }
        });
        thread.start();
        thread.join();
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    public static CommonUser user(long pk, String username) {
        CommonUser user = new CommonUser();
        user.setPk(pk);
        user.setUsername(username);
        user.setFull_name(username.toUpperCase());
        return user;
    }
}
