/*
 * Holds the list of purchase-position numbers, taken from PurchasePositionEnum, that this config
 * uses; the list starts from a fixed default and a setter call replaces it whole.
 */
package me.lib.bsi.service.config.data;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * 付费点实体类
 */
@Keep
public class PurchasePositionBean extends BaseConfigBean {

    private static final long serialVersionUID = 1L;

    /**
     * 54.被Ta屏蔽我的用户
     * 55.没有Like过我
     * 56.没有评论过我
     * 58.Ta评论了我但是我还没关注Ta
     * 59.Ta取消了对我贴文的点赞
     * 60.Ta删除了对我贴文的评论
     * 102.贴文评论多
     * 103.贴文浏览多
     * 104.删除了的贴文
     * 105.取消过对你贴文点赞的用户
     * 106.删除过对你贴文评论的用户
     */
    private List<Integer> andPurchasePositions = new ArrayList<Integer>(){
        {
            // The default holds 16 positions in this order: 0, 1, 2, 52, 54, 55, 56, 58, 59, 60,
            // 102 to 106, and 201. The double-brace block builds an anonymous ArrayList subclass
            // and fills it when the bean is constructed.
            add(PurchasePositionEnum.HOME_SECRET_VIEWER_ME.getPosition());
            add(PurchasePositionEnum.HOME_SECRET_ADMIRE_ME.getPosition());
            add(PurchasePositionEnum.HOME_BLOCK_ME_USERS.getPosition());
            add(PurchasePositionEnum.RELATION_FOLLOWERS_WITH_THE_MOST_COMMENT.getPosition());
            add(PurchasePositionEnum.RELATION_BLOCK_ME_USERS_IN_RELATION.getPosition());
            add(PurchasePositionEnum.RELATION_NOT_LIKE_ME.getPosition());
            add(PurchasePositionEnum.RELATION_NOT_COMMENT_ME.getPosition());
            add(PurchasePositionEnum.RELATION_COMMENT_ME_BUT_I_NOT_FOLLOW.getPosition());
            add(PurchasePositionEnum.RELATION_DELETE_LIKE_USERS.getPosition());
            add(PurchasePositionEnum.RELATION_DELETE_COMMENT_USERS.getPosition());
            add(PurchasePositionEnum.POST_MOST_COMMENT_POSTS.getPosition());
            add(PurchasePositionEnum.POST_MOST_VIEWED_POSTS.getPosition());
            add(PurchasePositionEnum.POST_POSTS_WHICH_DELETED.getPosition());
            add(PurchasePositionEnum.POST_POSTS_WERE_CANCELED_LIKE.getPosition());
            add(PurchasePositionEnum.POST_POSTS_COMMENTS_WERE_DELETED.getPosition());
            add(PurchasePositionEnum.USER_LIST_FOLLOW.getPosition());
        }
    };
    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this bean.
     */
    public List<Integer> getAndPurchasePositions() {
        return andPurchasePositions;
    }
    /**
     * Replaces the whole list, defaults included; a null argument is stored as is, and the getter
     * then returns null.
     */
    public void setAndPurchasePositions(List<Integer> andPurchasePositions) {
        this.andPurchasePositions = andPurchasePositions;
    }
}
