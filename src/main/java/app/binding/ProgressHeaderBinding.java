/*
 * Inflates the progress_header layout and maps its views into final fields; inflate feeds the new
 * tree to bind, which finds each view by id and calls the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import me.analy.in.R;

public final class ProgressHeaderBinding {
    @NonNull
    public final LinearLayoutCompat rootView;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final FrameLayout emptyFrame;
    /**
     * Not a separate view: the constructor points it at contentFrame, so headerFrame and
     * contentFrame are always one FrameLayout.
     */
    @NonNull
    public final FrameLayout headerFrame;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final TextView titleText;

    public ProgressHeaderBinding(@NonNull LinearLayoutCompat rootView, @NonNull FrameLayout contentFrame,
                                 @NonNull FrameLayout emptyFrame, @NonNull ImageView iconImage,
                                 @NonNull ProgressBar loadingBar, @NonNull Toolbar intervalToolbar,
                                 @NonNull TextView titleText) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.emptyFrame = emptyFrame;
        this.headerFrame = contentFrame;
        this.iconImage = iconImage;
        this.loadingBar = loadingBar;
        this.titleText = titleText;
    }

    @NonNull
    public static ProgressHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not applied, so the root gets
        // layout params only once it is added to a parent.
        return bind(inflater.inflate(R.layout.progress_header, null, false));
    }

    @NonNull
    public static ProgressHeaderBinding bind(@NonNull View rootView) {
        // Ids map by position: header_frame becomes contentFrame and thus headerFrame, web_frame
        // becomes emptyFrame and left_image becomes iconImage; the cast throws unless rootView is
        // the layout's LinearLayoutCompat root.
        return new ProgressHeaderBinding((LinearLayoutCompat) rootView, rootView.findViewById(R.id.header_frame),
                rootView.findViewById(R.id.web_frame), rootView.findViewById(R.id.left_image),
                rootView.findViewById(R.id.loading_bar), rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.title_text));
    }
}
