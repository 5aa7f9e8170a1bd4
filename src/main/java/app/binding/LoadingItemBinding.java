/*
 * Bundles the views of a loading row, a LinearLayoutCompat root with a frame, an icon, a
 * ProgressBar and a label, into final fields for callers that already hold those views.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

public final class LoadingItemBinding {
    @NonNull
    public final LinearLayoutCompat rootView;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final TextView labelText;

    /**
     * No lookup happens here: the caller finds each view and passes it in this order, and
     * infoToolbar and frameContainer are both FrameLayout, so swapping them still compiles.
     */
    public LoadingItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull FrameLayout infoToolbar,
                              @NonNull FrameLayout frameContainer, @NonNull ImageView iconImage,
                              @NonNull ProgressBar loadingBar, @NonNull Toolbar intervalToolbar,
                              @NonNull TextView labelText) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.iconImage = iconImage;
        this.loadingBar = loadingBar;
        this.labelText = labelText;
    }
}
