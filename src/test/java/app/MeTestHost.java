package app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.navigation.FragmentNavigator;
import app.ui.listener.ThrottledClickListener;
import me.analy.in.R;

/**
 * Test host for the Me tab and the rate prompt: an activity that is their navigator and keeps the
 * last pushed page.
 */
public class MeTestHost extends AppCompatActivity implements FragmentNavigator {
    public Fragment pushed;
    public int pops;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    public void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @Override
    public void popFragment() {
        pops++;
    }

    @Override
    public void customNavigate(int position, Fragment toFragment) {
        pushed = toFragment;
        show(toFragment);
    }

    /** Clicks a view through its throttled listener, however recent the last click was. */
    public static void click(android.view.View view) {
        ThrottledClickListener.lastClickTime = 0;
        view.performClick();
    }
}
