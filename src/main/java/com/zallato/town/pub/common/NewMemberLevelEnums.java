package com.zallato.town.pub.common;

/**
 * Member levels of the new level table (members whose memberVersion is "V2": silver, gold and VIP
 * above the registered level). The codes line up with MemberLevelEnums; under V2 every level from
 * MEMBER_66 (silver) up counts as VIP.
 */
public enum NewMemberLevelEnums {
    MEMBER_REGISTER(1, "普通镇民"),
    MEMBER_66(2, "白银会员"),
    VIP1(3, "黄金会员"),
    VIP2(4, "VIP会员");

    private final Integer code;
    private final String desc;

    NewMemberLevelEnums(Integer code, String desc) {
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
        for (NewMemberLevelEnums level : values()) {
            if (level.code.equals(code)) {
                return level.desc;
            }
        }
        return "";
    }
}
