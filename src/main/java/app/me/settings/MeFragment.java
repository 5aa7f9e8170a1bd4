/*
 * Shows the account and settings screen. It inflates the user_relation layout, keeps its binding
 * in a public field, and wires seven click listeners that each hold this fragment and reach back
 * into its binding or navigationListener. refreshProStatus then chooses between the stats row and
 * the tags row from rate eligibility and a stored SKU, and refreshUser fills the username, avatar
 * and version label from the cached user. Both refresh methods are public and read binding, so
 * they may only be called after onCreateView has assigned it.
 */
package app.me.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;

import app.navigation.BaseFragment;
import app.binding.UserRelationBinding;
import app.cache.KvStore;
import app.logger.LogUtil;
import app.util.CommonUtils;
import app.util.InsCommonUtils;
import user.info.UserInfoCache;

import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.InsApplication;
import me.analy.in.R;
import me.lib.bsi.service.config.data.ShowSkus;
import me.lib.bsi.util.ui.customview.CircleImageView;

public class MeFragment extends BaseFragment {

    /**
     * Assigned in onCreateView and read by both refresh methods and by ContactUsClickListener for
     * its snackbar anchor; it is null until the view is created.
     */
    public UserRelationBinding binding;

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.info("Logger", "onCreateView");
        View rootView = inflater.inflate(R.layout.user_relation, container, false);
        // The binding must be set before the listener wiring and refresh calls below, because they
        // all dereference it.
        binding = UserRelationBinding.bind(rootView);

        NestedScrollView scrollView = binding.getRoot();
        initViews();
        binding.actionButton.setOnClickListener(new ProMemberClickListener(this));
        binding.followButton.setOnClickListener(new LogoutClickListener(this));
        binding.followingItem.setOnClickListener(new ContactUsClickListener(this));
        binding.followerItem.setOnClickListener(new FeedbackClickListener(this));
        binding.blockedItem.setOnClickListener(new ResetDataClickListener(this));
        binding.mutualItem.setOnClickListener(new TermsClickListener(this));
        binding.friendItem.setOnClickListener(new PrivacyClickListener(this));

        refreshProStatus();

        refreshUser();

        trackPageEnter("MeFragment");

        return scrollView;
    }

    public final void refreshProStatus() {
        boolean eligible = InsCommonUtils.isRateEligible();
        if (eligible) {
            binding.statsRow.setVisibility(View.GONE);
            binding.tagsRow.setVisibility(View.VISIBLE);
            // The key is scoped per user: for a uid of 42 it reads mk_current_purchased_sku42, and
            // a missing entry yields the empty string.
            String currentPurchasedSku = KvStore.InstanceHolder.instance.getString("mk_current_purchased_sku"
                    + CommonUtils.getUid(), "");
            ShowSkus sub = null;
            if (!TextUtils.isEmpty(currentPurchasedSku)) {
                sub = CommonUtils.fromJson(currentPurchasedSku, ShowSkus.class);
            }
            // sub stays null when nothing is stored or when fromJson returns null, and the label
            // then falls back to the 12 Month text.
            if (sub == null) {
                binding.nameText.setText("12 Month");
            } else {
                binding.nameText.setText(sub.getName());
            }
        } else {
            binding.statsRow.setVisibility(View.VISIBLE);
            binding.tagsRow.setVisibility(View.GONE);
        }
    }

    public final void refreshUser() {
        CommonUser user = UserInfoCache.InstanceHolder.INSTANCE.getCommonUser();
        if (user != null) {
            binding.actionRow.setVisibility(View.VISIBLE);
            binding.bioText.setVisibility(View.VISIBLE);
            binding.bioText.setText(user.getUsername());
            CircleImageView avatarView = binding.avatarImage;
            String url = user.getProfile_pic_url();
            Glide.with(this)
                    .load(url)
                    .placeholder(R.drawable.ic_default_avatar)
                    .error(R.drawable.ic_default_avatar)
                    .into(avatarView);
        } else {
            // With no cached user, only actionRow is hidden; bioText keeps whatever visibility and
            // text it already had.
            binding.actionRow.setVisibility(View.GONE);
        }
        // The version line is set in both branches: the localized label, a space, then the app's
        // version name.
        String hintText = InsApplication.instance.getString(R.string.version_label) + " " + CommonUtils.getAppVersionName(InsApplication.instance);
        binding.countText.setText(hintText);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        LogUtil.info("Logger", "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

}
