/*
 * Gives each paid entry point a fixed int position and a lowercase text label. The constant
 * comments group the positions into bands: 0–6 home, 51–60 relation, 101–106 posts, 201–203 user,
 * 501 Me, 1001 other. Gaps such as 7–50 are unused, so a new constant can take a free number
 * inside its band. PurchasePositionBean stores the ints from getPosition, not the constants, so a
 * position must stay unchanged once it is in use.
 */
package me.lib.bsi.service.config.data;

import androidx.annotation.Keep;

@Keep
public enum PurchasePositionEnum {

    /** 首页－秘密围观我 */
    HOME_SECRET_VIEWER_ME(0, "home_secret_viewer_me"),
    /** 首页－秘密暗恋我 */
    HOME_SECRET_ADMIRE_ME(1, "home_secret_admire_me"),
    /** 首页－下架我的用户 */
    HOME_BLOCK_ME_USERS(2, "home_block_me_users"),
    /** 首页－新增关注 */
    HOME_NEW_FOLLOWERS(3, "home_new_followers"),
    /** 首页－流失关注 */
    HOME_LOST_FOLLOWERS(4, "home_lost_followers"),
    /** 首页－我还未关注 */
    HOME_I_NOT_FOLLOW_BACK(5, "home_i_not_follow_back"),
    /** 首页－还未回关我 */
    HOME_NOT_FOLLOW_ME_BACK(6, "home_not_follow_me_back"),

    /** 运营关系－我粉丝中的点赞最多 */
    RELATION_FOLLOWERS_WITH_THE_MOST_LIKES(51, "relation_followers_with_the_most_likes"),
    /** 运营关系－我粉丝中的评论最多 */
    RELATION_FOLLOWERS_WITH_THE_MOST_COMMENT(52, "relation_followers_with_the_most_comment"),
    /** 运营关系－取消关注我的用户 */
    RELATION_UNFOLLOW_ME_USERS(53, "relation_unfollow_me_users"),
    /** 运营关系－被Ta屏蔽我的用户 */
    RELATION_BLOCK_ME_USERS_IN_RELATION(54, "relation_block_me_users_in_relation"),
    /** 运营关系－没有Like过我 */
    RELATION_NOT_LIKE_ME(55, "relation_not_like_me"),
    /** 运营关系－没有评论过我 */
    RELATION_NOT_COMMENT_ME(56, "relation_not_comment_me"),
    /** 运营关系－Ta Like了我但是我还没关注Ta */
    RELATION_LIKE_ME_BUT_I_NOT_FOLLOW(57, "relation_like_me_but_i_not_follow"),
    /** 运营关系－Ta评论了我但是我还没关注Ta */
    RELATION_COMMENT_ME_BUT_I_NOT_FOLLOW(58, "relation_comment_me_but_i_not_follow"),
    /** 运营关系－Ta取消了对我贴文的点赞 */
    RELATION_DELETE_LIKE_USERS(59, "relation_delete_like_users"),
    /** 运营关系－Ta删除了对我贴文的评论 */
    RELATION_DELETE_COMMENT_USERS(60, "relation_delete_comment_users"),

    /** 贴文运营－点赞多的贴文 */
    POST_MOST_LIKED_POSTS(101, "post_most_liked_posts"),
    /** 贴文运营－评论多的贴文 */
    POST_MOST_COMMENT_POSTS(102, "post_most_comment_posts"),
    /** 贴文运营－浏览多的贴文 */
    POST_MOST_VIEWED_POSTS(103, "post_most_viewed_posts"),
    /** 贴文运营－被删除了的贴文 */
    POST_POSTS_WHICH_DELETED(104, "post_posts_which_deleted"),
    /** 贴文运营－取消过对您贴文点赞的用户 */
    POST_POSTS_WERE_CANCELED_LIKE(105, "post_posts_were_canceled_like"),
    /** 贴文运营－删除过对您贴文评论的用户 */
    POST_POSTS_COMMENTS_WERE_DELETED(106, "post_posts_comments_were_deleted"),

    /** 用户-关注贴文列表 */
    USER_LIST_FOLLOW(201, "user_list_follow"),
    /** 用户-关注贴文详情 */
    USER_DETAIL_FOLLOW(202, "user_detail_follow"),
    /** 用户-详情解锁 */
    USER_DETAIL_UNLOCK(203, "user_detail_unlock"),

    /** Me－高级会员动态 */
    ME_PRO_MEMBER(501, "me_pro_member"),

    /** 其他 */
    OTHER(1001, "other");

    /** 描述 */
    private String description;
    /** 类型*/
    private int position;

    /**
     * Arguments come position first, then label, which is the reverse of the field order above.
     */
    PurchasePositionEnum(int position, String description) {
        this.position = position;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * This value is the one stored in PurchasePositionBean's lists; for example,
     * POST_MOST_VIEWED_POSTS gives 103.
     */
    public int getPosition() {
        return position;
    }

    /**
     * Enum constants are single shared instances, so a new label is seen by every user of this
     * constant for the rest of the process. Only the constructor assigns position, so positions
     * cannot change at run time.
     */
    public void setDescription(String description) {
        this.description = description;
    }
}
