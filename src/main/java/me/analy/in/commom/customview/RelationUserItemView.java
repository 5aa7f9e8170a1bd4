/*
 * Compound list-row view that inflates its own layout and configures itself from XML attributes.
 * The constructor chain ends in the three-argument constructor, which first inflates the layout
 * and then applies the styled attributes: content text and tag image go straight into the child
 * views. The user-type and title strings are only stored, for callers to read back through the
 * getters. A navigator passed to setFragmentListener is kept in a field.
 */
package me.analy.in.commom.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.navigation.FragmentNavigator;
import me.analy.in.R;
import me.lib.bsi.util.ui.customview.RippleView;

@Keep
public class RelationUserItemView extends ConstraintLayout {
    private Context mContext;
    private TextView mTvContent;
    private ImageView mImgTag;
    private View mItemView;
    private String mTitle, mUserType;
    private RippleView mRippleView;
    private FragmentNavigator mFragmentListener;

    public RelationUserItemView(Context context) {
        this(context, null);
    }

    public RelationUserItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelationUserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // The layout must be inflated first, because initAttrs writes into mTvContent and mImgTag,
        // which would still be null otherwise.
        initView(mContext);
        initAttrs(mContext, attrs);
    }

    private void initView(Context context) {
        mItemView = LayoutInflater.from(context).inflate(R.layout.layout_widget_relation_user_item, this, true);
        mTvContent = mItemView.findViewById(R.id.tv_content);
        mImgTag = mItemView.findViewById(R.id.img_tag);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Attributes left out of the XML keep the layout's defaults: empty text and a zero
        // resource id are both ignored.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.widget_relation_page_item);
        final String content = ta.getString(R.styleable.widget_relation_page_item_relationContent);
        if(!TextUtils.isEmpty(content)) {
            mTvContent.setText(content);
        }

        final int drawableRes = ta.getResourceId(R.styleable.widget_relation_page_item_relationTagImage, 0);
        if(drawableRes != 0) {
            mImgTag.setImageResource(drawableRes);
        }

        // These two values may be null when the attribute is absent; getTitle and getUserType
        // return them unchanged.
        mUserType = ta.getString(R.styleable.widget_relation_page_item_relationUserType);
        mTitle = ta.getString(R.styleable.widget_relation_page_item_relationTitle);
        ta.recycle();
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUserType() {
        return mUserType;
    }

    public void setFragmentListener(FragmentNavigator listener) {
        this.mFragmentListener = listener;
    }
}
