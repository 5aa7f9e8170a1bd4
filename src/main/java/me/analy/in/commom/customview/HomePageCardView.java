/*
 * Builds a clickable card that holds a vertical column: a title text, taken from the cardTitle
 * attribute, sits above a CustomNumberMidView, and callers reach that number view through
 * getNumberView to set what it shows.
 */
package me.analy.in.commom.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import me.analy.in.R;

/**
 * Clickable card of the home screen: a title over one number view.
 */
public class HomePageCardView extends CardView {

    /**
     * Created once in the constructor, so the getter returns the same instance every time.
     */
    private final CustomNumberMidView numberView;

    public HomePageCardView(Context context) {
        this(context, null);
    }

    public HomePageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // 12 dp converted to pixels; at density 2 this gives 24 px of padding on each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HomePageCardView);
        TextView title = new TextView(context);
        title.setText(ta.getString(R.styleable.HomePageCardView_cardTitle));
        // The title is read before recycle, because the TypedArray must not be used after it is
        // handed back.
        ta.recycle();
        title.setTextColor(context.getResources().getColor(R.color.shell_text_secondary));
        content.addView(title);

        numberView = new CustomNumberMidView(context);
        content.addView(numberView);
        addView(content);
    }

    public CustomNumberMidView getNumberView() {
        return numberView;
    }
}
