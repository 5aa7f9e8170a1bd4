/*
 * Collects the app's shared static helpers: per-account flags and timestamps kept in the KvStore
 * singleton, a lookup from purchase position codes to descriptions, snackbar and pixel helpers,
 * count and duration formatting, Gson conversion, and byte, host and socket helpers built on
 * OkHttp and Okio. Most stored keys are a fixed prefix followed by the value getUid returns, and
 * that value is read again on every call, so storing a different uid switches which entries later
 * calls read and write. toCanonicalHost sends any host containing a colon through decodeIpv6 and
 * then prints the shortest IPv6 form. Other hosts go through IDN and a character filter.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import app.worker.Worker;


import app.cache.KvStore;

import app.tracker.AnalyticsTracker;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Sink;
import okio.Source;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.IDN;
import java.net.InetAddress;
import java.net.Socket;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;
import java.util.logging.Logger;

import me.analy.in.InsApplication;
import me.analy.in.R;
import me.lib.bs.tracker.interfaces.BundleCreator;
import me.lib.bsi.service.config.data.PurchasePositionEnum;
import me.lib.bsi.service.config.data.ShowSkus;

import okio.SegmentedByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Has only static members and no fields of its own; the only shared state it touches is the
 * KvStore instance and AnalyticsTracker.purchasedStatus.
 */
public class CommonUtils {
    public static boolean hasDbData() {
        // Reads false when no entry exists for the current uid.
        return KvStore.InstanceHolder.instance.getBoolean(new StringBuilder("mk_has_db_data").append(getUid()).toString(), false);
    }

    /**
     * The key is the prefix plus the current uid, so each account keeps its own timestamp; the two
     * setters below follow the same pattern.
     */
    public static void setLastAnalyticsTimeMillis(long millis) {
        KvStore.InstanceHolder.instance.put(new StringBuilder("mk_last_analytics_time_millis").append(getUid()).toString(), millis);
    }

    public static void setLastReelsTimeMillis(long millis) {
        KvStore.InstanceHolder.instance.put(new StringBuilder("mk_last_reels_time_millis").append(getUid()).toString(), millis);
    }

    public static void setLastCommentMeTimeMillis(long millis) {
        KvStore.InstanceHolder.instance.put(new StringBuilder("mk_last_comment_me_time_millis").append(getUid()).toString(), millis);
    }

    /**
     * Codes come in three bands: 0 to 6 for home, 51 to 60 for relation and 101 to 106 for post
     * positions. Any other code, such as 7 or 50, skips every case and returns "default".
     */
    public static String getPurchasePositionDescription(int type) {
        String ret = "default";
        switch (type){
            case 0: {
                ret = PurchasePositionEnum.HOME_SECRET_VIEWER_ME.getDescription();
                break;
            }
            case 1: {
                ret = PurchasePositionEnum.HOME_SECRET_ADMIRE_ME.getDescription();
                break;
            }
            case 2: {
                ret = PurchasePositionEnum.HOME_BLOCK_ME_USERS.getDescription();
                break;
            }
            case 3: {
                ret = PurchasePositionEnum.HOME_NEW_FOLLOWERS.getDescription();
                break;
            }
            case 4: {
                ret = PurchasePositionEnum.HOME_LOST_FOLLOWERS.getDescription();
                break;
            }
            case 5: {
                ret = PurchasePositionEnum.HOME_I_NOT_FOLLOW_BACK.getDescription();
                break;
            }
            case 6: {
                ret = PurchasePositionEnum.HOME_NOT_FOLLOW_ME_BACK.getDescription();
                break;
            }

            case 51: {
                ret = PurchasePositionEnum.RELATION_FOLLOWERS_WITH_THE_MOST_LIKES.getDescription();
                break;
            }

            case 52: {
                ret = PurchasePositionEnum.RELATION_FOLLOWERS_WITH_THE_MOST_COMMENT.getDescription();
                break;
            }
            case 53: {
                ret = PurchasePositionEnum.RELATION_UNFOLLOW_ME_USERS.getDescription();
                break;
            }
            case 54: {
                ret = PurchasePositionEnum.RELATION_BLOCK_ME_USERS_IN_RELATION.getDescription();
                break;
            }
            case 55: {
                ret = PurchasePositionEnum.RELATION_NOT_LIKE_ME.getDescription();
                break;
            }
            case 56: {
                ret = PurchasePositionEnum.RELATION_NOT_COMMENT_ME.getDescription();
                break;
            }
            case 57: {
                ret = PurchasePositionEnum.RELATION_LIKE_ME_BUT_I_NOT_FOLLOW.getDescription();
                break;
            }
            case 58: {
                ret = PurchasePositionEnum.RELATION_COMMENT_ME_BUT_I_NOT_FOLLOW.getDescription();
                break;
            }
            case 59: {
                ret = PurchasePositionEnum.RELATION_DELETE_LIKE_USERS.getDescription();
                break;
            }
            case 60: {
                ret = PurchasePositionEnum.RELATION_DELETE_COMMENT_USERS.getDescription();
                break;
            }

            case 101: {
                ret = PurchasePositionEnum.POST_MOST_LIKED_POSTS.getDescription();
                break;
            }

            case 102: {
                ret = PurchasePositionEnum.POST_MOST_COMMENT_POSTS.getDescription();
                break;
            }
            case 103: {
                ret = PurchasePositionEnum.POST_MOST_VIEWED_POSTS.getDescription();
                break;
            }
            case 104: {
                ret = PurchasePositionEnum.POST_POSTS_WHICH_DELETED.getDescription();
                break;
            }
            case 105: {
                ret = PurchasePositionEnum.POST_POSTS_WERE_CANCELED_LIKE.getDescription();
                break;
            }
            case 106: {
                ret = PurchasePositionEnum.POST_POSTS_COMMENTS_WERE_DELETED.getDescription();
                break;
            }
        }
        return ret;
    }

    public static long getTagNewUserActivateMillis() {
        // If nothing is stored yet, the current time is returned, so any elapsed time measured
        // from it starts at about zero.
        return KvStore.InstanceHolder.instance.getLong(new StringBuilder("mk_tag_new_user_activate_millis").append(getUid()).toString(), System.currentTimeMillis());
    }

    public static boolean hasRated() {
        return KvStore.InstanceHolder.instance.getBoolean(new StringBuilder("mk_has_rated").append(getUid()).toString(), false);
    }

    public static int getTodayShowRateNum() {
        long currentTimeMillis = System.currentTimeMillis();
        // The key is today's date in yyyy-MM-dd form, in the default time zone, followed by a
        // fixed suffix and no uid. A new day gives a new key, so the count starts again from 0
        // each day and is shared by all accounts on the device.
        String key = new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(currentTimeMillis)) + "mk_today_show_rate_num";
        return KvStore.InstanceHolder.instance.getInt(key, 0);
    }

    public static boolean hasPurchased() {
        return KvStore.InstanceHolder.instance.getBoolean(new StringBuilder("mk_has_purchased").append(getUid()).toString(), false);
    }

    public static void setHasPurchased(boolean purchased) {
        // The in-memory tracker status is set to 1 or 0 before the flag is written, so later
        // analytics events carry the new status right away.
        AnalyticsTracker.instance.purchasedStatus = purchased ? 1 : 0;
        KvStore.InstanceHolder.instance.put(new StringBuilder("mk_has_purchased").append(getUid()).toString(), purchased);
    }

    public static String getUid() {
        // The only read here that does not append the uid; every per-account key above is built
        // from its result.
        return KvStore.InstanceHolder.instance.getString("mk_uid", "");
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(InsApplication.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Adds or subtracts 0.5 before the int cast, which truncates toward zero, so the result is
     * rounded half away from zero. With density 2.0, dp 1.3 gives 2.6 + 0.5 = 3.1, so 3, and dp
     * -1.3 gives -3.1, so -3.
     */
    public static int dpToPx(Context context, float dp) {
        int sign;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        if (dp >= 0.0f) {
            sign = 1;
        } else {
            sign = -1;
        }
        return (int) (sign * 0.5f + displayMetrics.density * dp);
    }

    public static void showErrorSnackbar(View view, String message) {
        // Any exception while building or styling the snackbar, such as a missing text view or a
        // failed cast, is reported as an "s_error" analytics event with its message and is not
        // passed on to the caller.
        try {
            // A duration of 0 is Snackbar.LENGTH_LONG.
            Snackbar snackbar = Snackbar.make(view, message, 0);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(InsApplication.appContext.getResources().getColor(R.color.snackbar_error_background));
            ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(InsApplication.appContext.getResources().getColor(R.color.snackbar_error_text));
            snackbar.show();
        } catch (Exception e) {
            BundleCreator.Builder builder = new BundleCreator.Builder();
            builder.put("msg", e.getMessage());
            builder.put("func", "showErrorLong");
            AnalyticsTracker.instance.logEventWithBundle("s_error", builder);
        }
    }

    public static void showSuccessSnackbar(View view, String message) {
        // Styled and failure-reported the same way as showErrorSnackbar, but with a fixed
        // background color parsed from a string and a func label of its own.
        try {
            Snackbar snackbar = Snackbar.make(view, message, 0);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(Color.parseColor("#CDFFE1"));
            ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(InsApplication.appContext.getResources().getColor(R.color.snackbar_success_text));
            snackbar.show();
        } catch (Exception e) {
            BundleCreator.Builder builder = new BundleCreator.Builder();
            builder.put("msg", e.getMessage());
            builder.put("func", "showSuccessLong");
            AnalyticsTracker.instance.logEventWithBundle("s_error", builder);
        }
    }

    /**
     * Returns the installed package's versionName, or the empty fallback if the package manager
     * reports the package as not found.
     */
    public static String getAppVersionName(Context context) {
        String fallback = "";
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return fallback;
        }
    }

    /**
     * Compares dotted version names part by part as numbers, so 1.10.0 comes after 1.9.0. A part
     * counts by its leading digits, and a missing part counts as 0.
     */
    public static int compareVersionNames(String version, String other) {
        // The split takes a regex, so the dot is escaped. An empty part, as in "1..2", becomes 0.
        String[] parts = version.split("\\."), otherParts = other.split("\\.");
        // Runs to the length of the longer name so that extra trailing parts are compared against
        // 0; "1.2" and "1.2.0" compare equal.
        for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
            // replaceAll drops everything from the first non-digit on, and the "0" prefix lets an
            // empty remainder parse as 0. For example "2rc1" becomes "02", which is 2, and "beta"
            // becomes "0". A digit run too long for a long makes parseLong throw.
            long part = i < parts.length ? Long.parseLong("0" + parts[i].replaceAll("\\D.*", "")) : 0;
            long otherPart = i < otherParts.length ? Long.parseLong("0" + otherParts[i].replaceAll("\\D.*", "")) : 0;
            if (part != otherPart) {
                return Long.compare(part, otherPart);
            }
        }
        return 0;
    }

    public static void setCurrentPurchasedSku(ShowSkus skus) {
        // Stored as Gson JSON under a per-uid key; fromJson with ShowSkus.class turns it back into
        // an object.
        KvStore.InstanceHolder.instance.put(new StringBuilder("mk_current_purchased_sku").append(getUid()).toString(), toJson(skus));
    }

    public static void applyShadow(Paint paint, float radius) {
        // The shadow gets no horizontal offset, is shifted 2 px down and uses the caller's blur
        // radius.
        paint.setShadowLayer(radius, 0.0f, 2.0f, 1862270976);
    }

    public static boolean isNetworkAvailable(Context context) {
        // The string is the value of Context.CONNECTIVITY_SERVICE. With no active network the info
        // is null and the result is false.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }

    /**
     * Tiers by size. Below 1000 the plain number is returned. Below 100000 it shows one decimal in
     * K, so 1500 gives "1.5K". Below a million it shows whole K, truncated, so 123456 gives
     * "123K". Below 100 million it shows one decimal in M, so 2500000 gives "2.5M". Below a
     * billion it shows whole M, and from a billion up it shows plain digits again. Negative counts
     * fall in the first tier. DecimalFormat uses the default locale, so the decimal separator can
     * be a comma.
     */
    public static String formatCount(int count) {
        String formatted;
        if (count < 1000) {
            return String.valueOf(count);
        }
        if (count < 100000) {
            formatted = new DecimalFormat("0.0").format(count / 1000.0f);
            return formatted + "K";
        } else if (count < 1000000) {
            return (count / 1000) + "K";
        } else {
            if (count < 100000000) {
                formatted = new DecimalFormat("0.0").format(count / 1E06F);
                return formatted + "M";
            } else if (count >= 1000000000) {
                return String.valueOf(count);
            } else {
                return (count / 1000000) + "M";
            }
        }
    }

    public static boolean containsAny(String text, String[] parts) {
        // A null parts array or a null or empty text gives false. An empty string in parts matches
        // any non-empty text, because contains("") is true.
        if (!(parts == null || TextUtils.isEmpty(text))) {
            for (String part : parts) {
                if (text.contains(part)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否有任一Worker正在运行
     */
    public static boolean anyRunning(Worker... workers) {
        // Stops at the first running worker; with no arguments the result is false.
        for (Worker worker : workers) {
            if (worker.isRunning()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 启动所有Worker
     *
     * @param workers 要启动的Worker列表
     */
    public static void startAll(Worker... workers) {
        // Starts workers in argument order; if one start throws, the workers after it are not
        // started.
        for (Worker worker : workers) {
            worker.start();
        }
    }

    /**
     * 停止列表中的所有Worker
     */
    public static void stopAll(Worker... workers) {
        // Stops workers in argument order; an exception from one stop leaves the later workers
        // running.
        for (Worker worker : workers) {
            worker.stop();
        }
    }

    /**
     * 是否为空
     */
    public static <V> boolean isEmpty(Collection<V> list) {
        // Treats null the same as an empty collection.
        if (list == null || list.size() == 0) {
            return true;
        }
        return false;
    }

    public static String toJson(Object obj) {
        // A new Gson with default settings is built on each call, so toJson and fromJson share no
        // custom configuration.
        return new Gson().toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }

    /**
     * Returns a lowercase ASCII host or a canonical IP literal, and returns null for input that
     * cannot be a valid host.
     */
    @Nullable
    public static final String toCanonicalHost(@NotNull String host) {
        Intrinsics.checkNotNullParameter(host, "$this$toCanonicalHost");
        int index = 0;
        int longestRunOffset = -1;
        // Any colon routes the host to IPv6 parsing. Square brackets are parsed without the
        // bracket characters, so "[::1]" and "::1" give the same result.
        if (kotlin.text.StringsKt.contains(host, ":", false)) {
            InetAddress inetAddress;
            if (kotlin.text.StringsKt.startsWith(host, "[", false) && kotlin.text.StringsKt.endsWith(host, "]", false)) {
                inetAddress = decodeIpv6(host, 1, host.length() - 1);
            } else {
                inetAddress = decodeIpv6(host, 0, host.length());
            }
            if (inetAddress == null) {
                return null;
            }
            byte[] address = inetAddress.getAddress();
            // A 16-byte result is printed as eight hex groups, with the longest run of zero groups
            // written as "::".
            if (address.length == 16) {
                Intrinsics.checkNotNullExpressionValue(address, "address");
                // Find the longest run of zero groups to compress as "::".
                int longestRunLength = 0;
                int runEnd;
                // Steps over 2-byte groups. runEnd stops at the first non-zero group, and the next
                // scan starts just past it. Only runs of at least two groups (4 bytes) qualify,
                // and the strict > keeps the first of two equally long runs.
                for (int runStart = 0; runStart < address.length; runStart = runEnd + 2) {
                    for (runEnd = runStart; runEnd < 16 && address[runEnd] == 0 && address[runEnd + 1] == 0; runEnd += 2) {
                    }
                    int runLength = runEnd - runStart;
                    if (runLength > longestRunLength && runLength >= 4) {
                        longestRunOffset = runStart;
                        longestRunLength = runLength;
                    }
                }
                Buffer buffer = new Buffer();
                while (index < address.length) {
                    // For 2001:db8:0:0:1:0:0:0 the runs are bytes 4 to 8 and bytes 10 to 16, and
                    // the longer second run wins, so the output is "2001:db8:0:0:1::".
                    if (index == longestRunOffset) {
                        buffer.writeByte(58);
                        index += longestRunLength;
                        // A run that ends the address needs a second colon to finish "::". A run
                        // at the start writes one colon here, and the next group adds its own
                        // leading colon, giving "::1".
                        if (index == 16) {
                            buffer.writeByte(58);
                        }
                    } else {
                        if (index > 0) {
                            buffer.writeByte(58);
                        }
                        byte[] emptyBytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
                        // Joins two bytes into one unsigned 16-bit group. The & 255 masks stop a
                        // negative byte from sign-extending, and hex is written without leading
                        // zeros, so 0x0db8 prints as "db8".
                        buffer.writeHexadecimalUnsignedLong(((address[index] & 255) << 8) | (address[index + 1] & 255));
                        index += 2;
                    }
                }
                return buffer.readUtf8();
            } else if (address.length == 4) {
                // InetAddress.getByAddress turns an IPv4-mapped 16-byte address into a 4-byte one,
                // so such input comes back in dotted decimal form.
                return inetAddress.getHostAddress();
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("Invalid IPv6 address: '");
                sb.append(host);
                sb.append('\'');
                throw new AssertionError(sb.toString());
            }
        } else {
            try {
                // IDN.toASCII turns an internationalized name into its ASCII form and throws
                // IllegalArgumentException for a name it rejects; the catch below turns that into
                // null.
                String ascii = IDN.toASCII(host);
                Intrinsics.checkNotNullExpressionValue(ascii, "IDN.toASCII(host)");
                // Locale.US keeps lowercasing free of locale-specific rules such as the Turkish
                // dotless i.
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
                String lowerCase = ascii.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
                if ((lowerCase.length() == 0 ? 1 : 0) != 0) {
                    return null;
                }
                int length = lowerCase.length();
                for (int charIndex = 0; charIndex < length; charIndex++) {
                    char charAt = lowerCase.charAt(charIndex);
                    // Rejects control characters up to 31, code 127 and above, and the listed URL
                    // delimiters. "Example.COM" becomes "example.com", while "a b" gives null.
                    if (Intrinsics.compare(charAt, 31) <= 0 || Intrinsics.compare(charAt, 127) >= 0 || kotlin.text.StringsKt.indexOf(" #%/:?@[\\]", charAt, 0, false) != -1) {
                        return null;
                    }
                }
                return lowerCase;
            } catch (IllegalArgumentException ignored) {
                return null;
            }
        }
    }

    // Decodes an IPv6 address (optionally with an embedded IPv4 tail) from input[pos, limit).
    public static final InetAddress decodeIpv6(String input, int pos, int limit) {
        try {
            // address collects big-endian bytes. writeIndex is the next byte to fill, compress is
            // the byte offset just after the group reserved for "::" (-1 until one is seen), and
            // groupOffset is where the current group's text starts.
            byte[] address = new byte[16];
            int writeIndex = 0;
            int compress = -1;
            int groupOffset = -1;
            while (pos < limit) {
                // Input left after eight groups makes the address too long.
                if (writeIndex == 16) {
                    return null;
                }
                int afterColons = pos + 2;
                // Only one "::" is allowed. It reserves one zero group by moving writeIndex on by
                // 2, and a "::" at the very end stops parsing there.
                if (afterColons <= limit && kotlin.text.StringsKt.startsWith(input, "::", pos, false)) {
                    if (compress != -1) {
                        return null;
                    }
                    writeIndex += 2;
                    compress = writeIndex;
                    if (afterColons == limit) {
                        break;
                    }
                    groupOffset = afterColons;
                } else {
                    // Every group after the first must follow a ':'. A '.' instead means the group
                    // just parsed as hex was really the first IPv4 octet.
                    if (writeIndex != 0) {
                        if (!kotlin.text.StringsKt.startsWith(input, ":", pos, false)) {
                            if (kotlin.text.StringsKt.startsWith(input, ".", pos, false)) {
                                int ipv4Offset = writeIndex - 2;
                                int ipv4Pos = ipv4Offset;
                                boolean decoded;
                                ipv4:
                                while (true) {
                                    invalid:
                                    {
                                        // Each pass reads one decimal octet, with a '.' needed
                                        // before every octet but the first. Decoding succeeds only
                                        // when the input ends after exactly four octets; a fifth
                                        // octet or any other trailing text fails.
                                        if (groupOffset < limit) {
                                            if (ipv4Pos != 16) {
                                                if (ipv4Pos != ipv4Offset) {
                                                    if (input.charAt(groupOffset) != '.') {
                                                        break invalid;
                                                    }
                                                    groupOffset++;
                                                }
                                                int digitPos = groupOffset;
                                                int octet = 0;
                                                while (true) {
                                                    if (digitPos < limit) {
                                                        char digit = input.charAt(digitPos);
                                                        if (Intrinsics.compare(digit, 48) >= 0 && Intrinsics.compare(digit, 57) <= 0) {
                                                            // Rejects leading zeros such as "01". A lone "0"
                                                            // passes because its first digit sits at
                                                            // groupOffset.
                                                            if (octet == 0 && groupOffset != digitPos) {
                                                                break;
                                                            }
                                                            octet = octet * 10 + digit - 48;
                                                            // Values above 255 are rejected as soon as they
                                                            // appear, and an octet with no digits is rejected
                                                            // below.
                                                            if (octet > 255) {
                                                                break;
                                                            }
                                                            digitPos++;
                                                            continue;
                                                        }
                                                    }
                                                    if (digitPos - groupOffset == 0) {
                                                        break;
                                                    }
                                                    address[ipv4Pos] = (byte) octet;
                                                    ipv4Pos++;
                                                    groupOffset = digitPos;
                                                    continue ipv4;
                                                }
                                            }
                                        } else if (ipv4Pos == ipv4Offset + 4) {
                                            decoded = true;
                                            break;
                                        }
                                    }
                                    decoded = false;
                                    break;
                                }
                                if (!decoded) {
                                    return null;
                                }
                                // The four octets fill two groups; one was covered by the rewind,
                                // and this adds the other. The break ends the main loop, so an
                                // IPv4 tail must be the last part of the address.
                                writeIndex += 2;
                                break;
                            }
                            // Any other character after a group makes the address invalid.
                            return null;
                        }
                        pos++;
                    }
                    groupOffset = pos;
                }
                pos = groupOffset;
                int value = 0;
                // Reads hex digits until a non-hex character, for which parseHexDigit returns -1,
                // or the end of the range.
                for (; pos < limit; pos++) {
                    int hexDigit = okhttp3.internal.Util.parseHexDigit(input.charAt(pos));
                    if (hexDigit == -1) {
                        break;
                    }
                    value = (value << 4) + hexDigit;
                }
                int groupLength = pos - groupOffset;
                // A group must have one to four hex digits, so "12345" is rejected.
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                int nextIndex = writeIndex + 1;
                // Writes the group big-endian: high byte first, then low byte.
                address[writeIndex] = (byte) ((value >>> 8) & 255);
                writeIndex = nextIndex + 1;
                address[nextIndex] = (byte) (value & 255);
            }
            // Fewer than 16 bytes is valid only if a "::" was seen.
            if (writeIndex != 16) {
                if (compress == -1) {
                    return null;
                }
                int compressedLength = writeIndex - compress;
                // Moves the bytes written after "::" to the end and zeroes the gap. For "::1",
                // compress is 2 and writeIndex is 4, so bytes 2 and 3 move to 14 and 15, and bytes
                // 2 to 13 become zero.
                System.arraycopy(address, compress, address, 16 - compressedLength, compressedLength);
                Arrays.fill(address, compress, (16 - writeIndex) + compress, (byte) 0);
            }
            return InetAddress.getByAddress(address);
        } catch (Throwable thrown) {
            // Any throwable is rethrown as it is, without wrapping, and without a throws clause.
            throw rethrowUnchecked(thrown);
        }
    }

    @NotNull
    public static final String formatDuration(long nanos) {
        String text;
        if (nanos <= -999500000) {
            text = ((nanos - 500000000) / 1000000000) + " s ";
        } else if (nanos <= -999500) {
            text = ((nanos - 500000) / 1000000) + " ms";
        } else if (nanos <= 0) {
            text = ((nanos - 500) / 1000) + " \u00b5s";
        } else if (nanos < 999500) {
            text = ((nanos + 500) / 1000) + " \u00b5s";
        } else if (nanos < 999500000) {
            text = ((nanos + 500000) / 1000000) + " ms";
        } else {
            text = ((nanos + 500000000) / 1000000000) + " s ";
        }
        // "s " carries a trailing space so that every unit is two characters wide, and %6s pads on
        // the left to a width of six.
        String format = String.format("%6s", Arrays.copyOf(new Object[]{text}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        return format;
    }

    @NotNull
    public static final String byteToHex(byte value) {
        char[] chars = new char[2];
        char[] hexDigits = "0123456789abcdef".toCharArray();
        // The shift sign-extends a negative byte, but & 15 keeps only the high nibble, so -1 gives
        // "ff" and 10 gives "0a".
        chars[0] = hexDigits[(value >> 4) & 15];
        chars[1] = hexDigits[value & 15];
        return new String(chars);
    }

    /**
     * Logs "queue message: task" at FINE on the TaskRunner logger, with the message padded on the
     * right to 22 characters so the task names line up. java.util.logging drops it unless the
     * logger allows FINE.
     */
    public static final void logTaskEvent(okhttp3.internal.concurrent.Task task, okhttp3.internal.concurrent.TaskQueue queue, String message) {
        okhttp3.internal.concurrent.TaskRunner.Companion companion = okhttp3.internal.concurrent.TaskRunner.Companion;
        Logger logger = companion.getLogger();
        String queueName = queue.getName$okhttp();
        String format = String.format("%-22s", Arrays.copyOf(new Object[]{message}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        logger.fine(queueName + ' ' + format + ": " + task.getName());
    }

    /**
     * A byteCount of zero or less returns true without reading anything. The caller must keep both
     * ranges inside their arrays, otherwise array access throws ArrayIndexOutOfBoundsException.
     */
    public static final boolean rangeEquals(@NotNull byte[] first, int firstOffset, @NotNull byte[] second, int secondOffset, int byteCount) {
        Intrinsics.checkNotNullParameter(first, "a");
        Intrinsics.checkNotNullParameter(second, "b");
        for (int offset = 0; offset < byteCount; offset++) {
            if (first[offset + firstOffset] != second[offset + secondOffset]) {
                return false;
            }
        }
        return true;
    }

    @NotNull
    public static final BufferedSink bufferedSink(@NotNull Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "$this$buffer");
        return Okio.buffer(sink);
    }

    @NotNull
    public static final okio.BufferedSource bufferedSource(@NotNull Source source) {
        Intrinsics.checkNotNullParameter(source, "$this$buffer");
        return Okio.buffer(source);
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // The OR is negative when either value is negative, which covers both in one test.
        // Comparing size - offset with byteCount avoids the overflow that offset + byteCount could
        // cause. For example, size 10, offset 8 and byteCount 3 throw because 2 < 3.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            StringBuilder sb = new StringBuilder();
            sb.append("size=");
            sb.append(size);
            sb.append(" offset=");
            sb.append(offset);
            sb.append(" byteCount=");
            sb.append(byteCount);
            throw new ArrayIndexOutOfBoundsException(sb.toString());
        }
    }

    @NotNull
    public static final Sink socketSink(@NotNull Socket socket) throws IOException {
        Logger logger = Logger.getLogger("okio.Okio");
        Intrinsics.checkNotNullParameter(socket, "$this$sink");
        // okio's socket timeout and stream sink are package-private; Okio.sink builds the same.
        return Okio.sink(socket);
    }

    @NotNull
    public static final Source socketSource(@NotNull Socket socket) throws IOException {
        Logger logger = Logger.getLogger("okio.Okio");
        Intrinsics.checkNotNullParameter(socket, "$this$source");
        // okio's socket timeout and stream source are package-private; Okio.source builds the same.
        return Okio.source(socket);
    }

    /**
     * Binary-searches the first segments.length entries of the directory, which must be ascending
     * cumulative end offsets, for pos + 1. With segments of 3 and 5 bytes the entries are 3 and 8.
     * pos 2 gives key 3, an exact hit at index 0. pos 3 gives key 4, which misses with low 1, so
     * length becomes -2 and the result is ~(-2), which is 1.
     */
    public static final int segmentIndexForOffset(@NotNull SegmentedByteString segmentedByteString, int pos) {
        Intrinsics.checkNotNullParameter(segmentedByteString, "$this$segment");
        int[] directory = segmentedByteString.getDirectory$okio();
        int key = pos + 1;
        int length = segmentedByteString.getSegments$okio().length;
        Intrinsics.checkNotNullParameter(directory, "$this$binarySearch");
        int high = length - 1;
        int low = 0;
        while (true) {
            if (low <= high) {
                length = (low + high) >>> 1;
                int midValue = directory[length];
                if (midValue >= key) {
                    if (midValue <= key) {
                        break;
                    }
                    high = length - 1;
                } else {
                    low = length + 1;
                }
            } else {
                length = -low - 1;
                break;
            }
        }
        // A miss leaves -(insertion point) - 1, and ~ turns it back into the insertion point,
        // which is the first segment whose end offset exceeds the key.
        return length < 0 ? ~length : length;
    }

    public static final boolean isAndroidGetsocknameError(@NotNull AssertionError assertionError) {
        Logger logger = Logger.getLogger("okio.Okio");
        Intrinsics.checkNotNullParameter(assertionError, "$this$isAndroidGetsocknameError");
        // True only when the error has a cause and a message containing "getsockname failed"; any
        // other AssertionError gives false.
        if (assertionError.getCause() != null) {
            String message = assertionError.getMessage();
            if (message == null ? false : kotlin.text.StringsKt.contains(message, "getsockname failed", false)) {
                return true;
            }
        }
        return false;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is erased, so the
        // original throwable, checked or not, is thrown unchanged. The return type lets callers
        // write "throw rethrowUnchecked(...)" so the compiler sees that the path ends.
        throw (T) thrown;
    }

}
