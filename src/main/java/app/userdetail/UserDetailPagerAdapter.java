/*
 * Supplies the two post-list pages of the user detail pager. Each page is a new
 * PostListFragmentInUserDetail whose arguments carry the user id and the page index as post type,
 * so the index doubles as the list's type. The adapter keeps the last fragment it created for each
 * page and titles the pages from string resources.
 */
package app.userdetail;

import android.content.Context;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import me.analy.in.R;
import me.analy.in.tab_home.userdetail.postlist.use.PostListFragmentInUserDetail;

public class UserDetailPagerAdapter extends FragmentPagerAdapter {
    public Fragment firstFragment;
    public Fragment secondFragment;
    public Context context;
    public String userPk;

    public UserDetailPagerAdapter(Context context, String userPk, @NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.context = context;
        this.userPk = userPk;
    }

    @Override
    public int getCount() {
        // Fixed at two pages; getItem and getPageTitle treat every index other than 1 as page 0.
        return 2;
    }

    /**
     * Page 0 lists my posts this user liked, page 1 those they commented on (the post type of
     * PostListFragmentInUserDetail).
     */
    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new PostListFragmentInUserDetail();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_user_id", userPk);
        bundle.putInt("bundle_post_type", position);
        fragment.setArguments(bundle);
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for that page, so
        // these fields hold the latest instance the adapter created.
        if (position == 1) {
            secondFragment = fragment;
        } else {
            firstFragment = fragment;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 1) {
            return context.getResources().getString(R.string.title_clipped);
        } else {
            return context.getResources().getString(R.string.title_feed);
        }
    }

}
