/*
 * Carries a title, a list of CommonUser entries and a purchase position between Android components
 * as a Parcelable. writeToParcel writes the list, then the title, then the int. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The setters fill an
 * instance made with the no-argument constructor.
 */
package me.analy.in.tab.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

import me.analy.bs.inapi.request.api.userinfo.CommonUser;

@Keep
public class UserTransformationModel implements Parcelable {
    private String title;
    private ArrayList<CommonUser> mUserArrayList;
    private int purchasePosition;
    private final static long serialVersionUID = 1L;

    /**
     * Reads must follow the write order in writeToParcel. A null list written there comes back
     * here as null.
     */
    public UserTransformationModel(Parcel in) {
        mUserArrayList = in.createTypedArrayList(CommonUser.CREATOR);
        title = in.readString();
        purchasePosition = in.readInt();
    }

    public static final Creator<UserTransformationModel> CREATOR = new Creator<UserTransformationModel>() {
        @Override
        public UserTransformationModel createFromParcel(Parcel in) {
            return new UserTransformationModel(in);
        }

        @Override
        public UserTransformationModel[] newArray(int size) {
            return new UserTransformationModel[size];
        }
    };

    public int getPurchasePosition() {
        return purchasePosition;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<CommonUser> getUserArrayList() {
        return mUserArrayList;
    }


    public void setPurchasePosition(int purchasePosition) {
        this.purchasePosition = purchasePosition;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserArrayList(ArrayList<CommonUser> userArrayList) {
        this.mUserArrayList = userArrayList;
    }

    public UserTransformationModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor. If two writes are swapped, the
        // reader takes bytes meant for another field.
        dest.writeTypedList(mUserArrayList);
        dest.writeString(title);
        dest.writeInt(purchasePosition);
    }
}
