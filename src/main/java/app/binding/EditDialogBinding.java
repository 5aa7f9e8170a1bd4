/*
 * Gives typed access to a dialog layout's save button, text input, frame and icon after bind has
 * looked each up once by id, so callers read fields instead of repeating findViewById.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import me.analy.in.R;

public final class EditDialogBinding {
    @NonNull
    public final LinearLayoutCompat rootView;
    @NonNull
    public final AppCompatButton saveButton;
    @NonNull
    public final EditText inputText;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ImageView iconImage;

    /**
     * Each lookup in bind goes to the parameter in the same position, so any change to this
     * parameter list must be matched by the order of the lookups in bind.
     */
    public EditDialogBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatButton saveButton,
                             @NonNull EditText inputText, @NonNull FrameLayout frameContainer,
                             @NonNull ImageView iconImage, @NonNull Toolbar intervalToolbar,
                             @NonNull TextView titleText) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.inputText = inputText;
        this.frameContainer = frameContainer;
        this.iconImage = iconImage;
    }

    @NonNull
    public static EditDialogBinding bind(@NonNull View rootView) {
        // The passed view must be the layout's LinearLayoutCompat root or the cast throws;
        // findViewById searches only this view's subtree and returns null for an id it lacks, and
        // that null is stored without a check.
        return new EditDialogBinding((LinearLayoutCompat) rootView, rootView.findViewById(R.id.save_button),
                rootView.findViewById(R.id.input_text), rootView.findViewById(R.id.frame_container),
                rootView.findViewById(R.id.icon_image), rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.title_text));
    }
}
