/*
 * Fills a UserListFragment's list from one of three sources chosen by its arguments. With
 * bundle_user_info_model, it reads a precomputed home list selected by the transformation model's
 * purchase position. With bundle_user_type, it either feeds canned data (for uids that isInAndIds
 * accepts) or runs a relation calculation on AppExecutors, with both routes delivering through one
 * shared callback. Otherwise it only shows the empty view. Each populated path ends by toggling
 * the empty view or calling UserListFragment.setupRecyclerView.
 */
package app.data;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.relation.ActionRunnable;
import app.relation.RelationUserCalculator;
import app.thread.AppExecutors;
import app.ui.listener.OneArgCallback;
import app.util.CommonUtils;
import app.util.InsCommonUtils;
import compare.observer.CompareRepository;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.data.model.InsAnalyticsInfo;
import me.lib.bsi.service.config.data.PurchasePositionEnum;
import user.info.UserInfoCache;

public class UserListLoader implements Runnable {

    public final UserListFragment fragment;

    public UserListLoader(UserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // getArguments must not return null here. A fragment created without arguments throws a
        // NullPointerException on this call.
        if (fragment.getArguments().containsKey("bundle_user_info_model")) {
            // The spinner stops at once because this branch reads in-memory lists and finishes
            // synchronously.
            fragment.binding.swipeRefresh.setRefreshing(false);
            HomeUserLists homeUserLists = HomeUserLists.SingletonHolder.instance;
            int purchasePosition = fragment.transformationModel.getPurchasePosition();
            // Pick the home list that belongs to the purchase position
            List<CommonUser> users = new ArrayList<>();
            // Any position outside 0 to 6 falls to default and keeps the empty ArrayList, which
            // ends in the empty view. For example, position 4 selects lostFollowerUsers.
            switch (purchasePosition) {
                case 0:
                    users = homeUserLists.secretViewerUsers;
                    break;
                case 1:
                    users = homeUserLists.secretAdmirerUsers;
                    break;
                case 2:
                    users = homeUserLists.blockedUsers;
                    break;
                case 3:
                    users = homeUserLists.newFollowerUsers;
                    break;
                case 4:
                    users = homeUserLists.lostFollowerUsers;
                    break;
                case 5:
                    users = homeUserLists.notFollowBackUsers;
                    break;
                case 6:
                    users = homeUserLists.notFollowMeUsers;
                    break;
                default:
                    break;
            }
            // Sorting runs before the filtering below. removeAll keeps the relative order of the
            // remaining users, so the following-first order survives.
            fragment.users = InsCommonUtils.sortFollowingFirst(users);

            // For the not-follow-back position, users the account already follows are removed. The
            // match relies on CommonUser equality between the two collections.
            if (fragment.transformationModel.getPurchasePosition() == PurchasePositionEnum.HOME_I_NOT_FOLLOW_BACK.getPosition()) {
                InsAnalyticsInfo insAnalyticsInfo = CompareRepository.getInstance().analyticsInfo;
                Set<CommonUser> removingSet = insAnalyticsInfo.getRelationshipWithMeUser().getFollowingUsers();
                fragment.users.removeAll(removingSet);
            }

            // setupRecyclerView reads fragment.users, so the list must be assigned before this
            // check. Null or empty lists show the empty view instead.
            if (fragment.users == null || fragment.users.size() == 0) {
                fragment.binding.emptyView.setVisibility(View.VISIBLE);

            } else {
                fragment.binding.emptyView.setVisibility(View.GONE);
                UserListFragment.setupRecyclerView(fragment);
            }

        } else if (fragment.getArguments().containsKey("bundle_user_type")){
            int userType = fragment.getArguments().getInt("bundle_user_type");
            String title = fragment.getArguments().getString("bundle_title");
            fragment.binding.titleView.setText(title);
            RelationUserCalculator relationUserCalculator = RelationUserCalculator.Holder.INSTANCE;
            // The sample route and the calculated route share this callback, so both go through
            // the same own-account removal, sorting and empty-view logic.
            OneArgCallback<List<CommonUser>> oneArgCallback = new OneArgCallback<List<CommonUser>>() {
                @Override
                public void accept(List<CommonUser> userInfoModelList) {

                    fragment.binding.swipeRefresh.setRefreshing(false);
                    // Drops the signed-in account's own entry, if present, so it never appears in
                    // its own list. This requires a mutable list, which the sample branch supplies
                    // as an ArrayList.
                    userInfoModelList.remove(UserInfoCache.InstanceHolder.INSTANCE.getCommonUser());
                    fragment.users = InsCommonUtils.sortFollowingFirst(userInfoModelList);
                    fragment.users.size();

                    if (fragment.users == null || fragment.users.size() == 0) {
                        fragment.binding.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.binding.emptyView.setVisibility(View.GONE);
                        UserListFragment.setupRecyclerView(fragment);
                    }
                }
            };

            // For uids matched by isInAndIds, no calculation runs. Canned users are chosen by type
            // and passed to the callback synchronously on this thread.
            if (InsCommonUtils.isInAndIds(CommonUtils.getUid())) {
                SampleDataProvider sampleDataProvider = SampleDataProvider.Holder.instance;
                Set<CommonUser> sampleUsers = new HashSet<>();

                // Types 5, 7 and 8 get the six-user set, while 1, 2, 9 and 10 get the one-user
                // set. Any other type keeps the empty HashSet, so the callback shows the empty
                // view.
                switch (userType) {
                    case 7:
                    case 8:
                        sampleUsers = sampleDataProvider.getSampleUsers();
                        break;

                    case 5:
                        sampleUsers = sampleDataProvider.getSampleUsers();
                        break;

                    case 1:
                        sampleUsers = sampleDataProvider.getSingleSampleUser();
                        break;

                    case 9:
                    case 10:
                        sampleUsers = sampleDataProvider.getSingleSampleUser();
                        break;

                    case 2:
                        sampleUsers = sampleDataProvider.getSingleSampleUser();
                        break;
                }

                // Copied into an ArrayList so the callback can remove the current account from it.
                List<CommonUser> sampleUserList = new ArrayList<>(sampleUsers);
                oneArgCallback.accept(sampleUserList);

            } else {
                // ActionRunnable receives the calculator, type and callback and runs on
                // AppExecutors. The refresh spinner is cleared only inside the callback, so it
                // stays on until that callback runs.
                AppExecutors.execute(new ActionRunnable(relationUserCalculator, userType, oneArgCallback));
            }

        } else {
            // With neither argument key present, nothing loads and only the empty view appears.
            fragment.binding.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
