/*
 * Handles error strings posted to the home screen. It matches the text against tags from the login
 * remote config, in a fixed order, to pick a snackbar message. For the not-logged-in tag, it also
 * clears the cookie session and marks the view model's monitor complete. Every non-empty error
 * then posts StopRefreshTask on binding.h after 2800 ms and is logged at error level.
 */
package app.data;

import android.text.TextUtils;
import android.view.View;

import me.analy.in.InsApplication;
import me.lib.bsi.service.log.LogEnum;

import app.logger.LogCore;
import app.remoteconfig.InsLoginConfigHelper;
import app.session.cookie.CookieSession;
import app.util.CommonUtils;

public final class ErrorMessageObserver implements androidx.lifecycle.Observer {

    /**
     * A view.
     */
    public final View view;

    /**
     * A fragment.
     */
    public final HomeFragment fragment;

    public ErrorMessageObserver(HomeFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onChanged(Object t) {

        HomeFragment f = fragment;
        View view = this.view;
        String error = (String) t;

        // Null or empty strings are ignored entirely: no snackbar, no delayed task and no log.
        if (!TextUtils.isEmpty(error)) {

            // The tests form an else-if chain, so an error containing several tags is handled by
            // the first match only. An error matching none of them shows no snackbar but still
            // reaches the delayed task and the log below.
            if (error.contains(InsLoginConfigHelper.getInsLoginConfig().getNotLoggedInTag())) {
                LogCore logCore = LogCore.Holder.instance;
                if (logCore.isLoggable(LogEnum.ERROR)) {
                    logCore.setTag("Logger");
                    logCore.log("this user not-logged-in");
                }

                CookieSession.Holder.instance.clearSession();
                if (f.viewModel.monitor != null) {
                    f.viewModel.monitor.setComplete(true);
                }

                CommonUtils.showErrorSnackbar(view, InsApplication.instance.getString(2131755128));
            } else if (error.contains(InsLoginConfigHelper.getInsLoginConfig().getCanNotConnectInsTag())) {
                // For the connection tag, the snackbar shows the configured tag text itself
                // instead of a string resource.
                CommonUtils.showErrorSnackbar(view, InsLoginConfigHelper.getInsLoginConfig().getCanNotConnectInsTag());
            } else if (error.contains(InsLoginConfigHelper.getInsLoginConfig().getNeedReLoginTag())) {
                CommonUtils.showErrorSnackbar(view, InsApplication.instance.getString(2131755128));
            } else if (CommonUtils.containsAny(error, InsLoginConfigHelper.getInsLoginConfig().getNotLoginTags())) {
                CommonUtils.showErrorSnackbar(view, InsApplication.instance.getString(2131755128));
            }

            f.binding.h.postDelayed(new StopRefreshTask(f), 2800);

            String msg = "HomeFragment receive error = " + error;
            LogCore logCore = LogCore.Holder.instance;
            if (logCore.isLoggable(LogEnum.ERROR)) {
                logCore.setTag("Logger");
                logCore.log(msg);
            }
        }

    }


}
