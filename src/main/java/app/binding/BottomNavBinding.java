/*
 * Inflates the activity_home layout and wraps its ConstraintLayout root so a screen can use it as
 * content; getRoot hands back the same root that inflate created.
 */
package app.binding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import me.analy.in.R;

public final class BottomNavBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public BottomNavBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull BottomNavigationView bottomNavigation, @NonNull ConstraintLayout contentLayout,
                            @NonNull FragmentContainerView fragmentContainer) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static BottomNavBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's own layout_ attributes are not turned into layout params,
        // and the cast throws ClassCastException if that layout's root is not a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_home, null, false);
        return new BottomNavBinding(root, root.findViewById(R.id.navigation),
                root.findViewById(R.id.home_content), root.findViewById(R.id.fragment_container));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
