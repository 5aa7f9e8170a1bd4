package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public BottomNavBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull BottomNavigationView bottomNavigation, @NonNull ConstraintLayout contentLayout,
                            @NonNull FragmentContainerView fragmentContainer) {
        this.rootLayout = rootLayout;
    }
}
