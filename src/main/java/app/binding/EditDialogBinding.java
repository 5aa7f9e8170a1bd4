package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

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
     * Arguments bind by position; keep the order in step with the field assignments below.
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
}
