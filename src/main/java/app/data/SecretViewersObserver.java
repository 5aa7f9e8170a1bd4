/*
 * Updates the secret viewers area when a Pair of a CommonUser set and a CompareModel arrives.
 * binding.q gets the count and the change badge, the adapter of binding.o gets up to six users as
 * a preview, and binding.i gets a FunctionClickListener holding the full set.
 */
package app.data;

import android.util.Pair;

import androidx.lifecycle.Observer;

import app.logger.LogUtil;
import app.ui.adapter.BaseRecyclerAdapter;
import app.util.CommonUtils;
import app.util.InsCommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.InsApplication;
import me.analy.in.data.model.CompareModel;
import me.lib.bsi.service.config.data.PurchasePositionEnum;

public final class SecretViewersObserver implements Observer {

    /**
     * A fragment.
     */
    public final HomeFragment fragment;

    public SecretViewersObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {

        HomeFragment f = fragment;
        Pair<Set<CommonUser>, CompareModel> r = (Pair<Set<CommonUser>, CompareModel>) t;

        LogUtil.debug("HomeFragment",
                "HomeFragment receive getSecretViewersMutableLiveData");
        Set<CommonUser> secretViewers = r.first;
        CompareModel compareModel = r.second;

        f.binding.q.setTvCount(String.valueOf(secretViewers.size()));
        InsCommonUtils.showRateDiff(f.binding.q.getImgTag(), f.binding.q.getTvIncrease(),
                compareModel.getSecretViewMeUsersNumIncrease());

        LogUtil.debug("HomeFragment", "secretViewers.size = " + secretViewers.size());

        // Copying into a list gives the set an order that subList can slice; that order follows
        // the set's iterator.
        List<CommonUser> listSecretUsers = new ArrayList<>(secretViewers);

        // An empty set gets one placeholder user with pk 2001, so the preview always has an item.
        // The count above was already taken from the real set, so it still shows 0.
        if (CommonUtils.isEmpty(listSecretUsers)) {
            CommonUser fakeUser = new CommonUser();
            fakeUser.setPk(2001L);
            listSecretUsers.add(fakeUser);
        }

        int size = listSecretUsers.size();
        LogUtil.debug("HomeFragment", "listSecretUsers.size = " + size);

        List<CommonUser> listTopData;
        // Caps the preview at six: 9 users give subList(0, 6) and 4 give subList(0, 4). subList
        // returns a view backed by listSecretUsers, not a copy.
        if (size >= 6) {
            listTopData = listSecretUsers.subList(0, 6);
        } else {
            listTopData = listSecretUsers.subList(0, size);
        }

        ((BaseRecyclerAdapter) f.binding.o.getAdapter()).setItems(listTopData);

        // The listener receives the original set, not the capped or padded preview list.
        f.binding.i.setOnClickListener(new FunctionClickListener(f,
                PurchasePositionEnum.HOME_SECRET_VIEWER_ME.getPosition(), secretViewers,
                InsApplication.instance.getString(2131755221)));
    }


}
