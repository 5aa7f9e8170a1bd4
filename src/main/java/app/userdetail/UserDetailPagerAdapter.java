package app.userdetail;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import c.l.a.o;
import c.l.a.s;

import me.analy.in.R;

/**
 * Pager for the user detail screen: exactly two pages, with titles read from string resources
 * through the stored context.
 */
public class UserDetailPagerAdapter extends s {
    public Fragment firstFragment;
    public Fragment secondFragment;
    public Context context;
    public String userPk;

    public UserDetailPagerAdapter(Context context, String userPk, @NonNull o fm, int behavior) {
        super(fm, behavior);
        this.context = context;
        this.userPk = userPk;
    }

    @Override
    public int c() {
        return 2;
    }

    @Override
    public CharSequence d(int position) {
        // Position 1 is the clipped page; every other position, including 0, gets the feed title.
        if (position == 1) {
            return context.getResources().getString(R.string.title_clipped);
        } else {
            return context.getResources().getString(R.string.title_feed);
        }
    }

}
