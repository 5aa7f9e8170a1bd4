/*
 * Groups a user, that user's feed statistics and the user's relationship sets into one object.
 * Each part starts as a fresh empty instance.
 */
package me.analy.in.data.model;

import androidx.annotation.Keep;

import me.analy.bs.inapi.request.api.userinfo.CommonUser;

/**
 * 用户 以及 其动态 和 关系 的统计信息
 */

@Keep
public class InsAnalyticsInfo {

    private static final long serialVersionUID = 1L;

    private InsFeedInfo mInsFeedInfo = new InsFeedInfo();

    private CommonUser mCommonUser = new CommonUser();

    private RelationshipWithMeUser mRelationshipWithMeUser = new RelationshipWithMeUser();


    public CommonUser getCommonUser() {
        return mCommonUser;
    }

    public InsFeedInfo getInsFeedInfo() {
        return mInsFeedInfo;
    }

    public RelationshipWithMeUser getRelationshipWithMeUser() {
        return mRelationshipWithMeUser;
    }


    /**
     * Setters store the given reference, null included, replacing the default object.
     */
    public void setCommonUser(CommonUser commonUser) {
        mCommonUser = commonUser;
    }

    public void setInsFeedInfo(InsFeedInfo insFeedInfo) {
        mInsFeedInfo = insFeedInfo;
    }

    public void setRelationshipWithMeUser(RelationshipWithMeUser relationshipWithMeUser) {
        mRelationshipWithMeUser = relationshipWithMeUser;
    }

}
