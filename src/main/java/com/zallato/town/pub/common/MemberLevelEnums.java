package com.zallato.town.pub.common;

/**
 * Member levels of the old level table (members whose memberVersion is not "V2"). A higher code is
 * a higher level; UserPoJo reads an unset level as MEMBER_REGISTER.
 */
public enum MemberLevelEnums {
    MEMBER_REGISTER(1, "注册会员"),
    MEMBER_66(2, "66会员"),
    VIP1(3, "优享VIP会员"),
    VIP2(4, "尊享VIP会员");

    private final Integer code;
    private final String desc;

    MemberLevelEnums(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * The name of the level with this code, or "" for an unknown or null code.
     */
    public static String getDesc(Integer code) {
        if (code == null) {
            return "";
        }
        for (MemberLevelEnums level : values()) {
            if (level.code.equals(code)) {
                return level.desc;
            }
        }
        return "";
    }
}
