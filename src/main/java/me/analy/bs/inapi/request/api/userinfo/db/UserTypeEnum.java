package me.analy.bs.inapi.request.api.userinfo.db;

/**
 * The kinds of user list kept in the "user" table; type is the value stored in its type column.
 */
public enum UserTypeEnum {
    MY_FOLLOWER(1),
    MY_FOLLOWING(2),
    NEW_FOLLOW_ME_USER(3),
    MY_LOST_FANS(4),
    NOT_FOLLOW_ME_BACK_USER(5),
    I_NOT_FOLLOW_BACK_USER(6),
    SECRET_VIEWER(7),
    SECRET_ADMIRER(8),
    BLOCK_ME_USER(9),
    LIKE_ME_USERS(10),
    COMMENT_ME_USERS(11);

    private final int type;

    UserTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
