/*
 * Holds a member's profile as a bean with getters and setters, plus a nested coupon holder, and
 * works out membership flags from a single level number. Every level-based check goes through
 * getMemberLevel, so an unset level of 0 is treated as level 1 everywhere. Some getters return
 * derived values instead of their own field: the avatar is rewritten as a thumbnail URL, and the
 * 6.6 and VIP flags come from the level. copyProperties copies another instance into this one
 * through those getters, so derived values are what get copied. The display-name helpers shorten
 * long nicknames or fall back to a masked mobile number.
 */
package com.zallato.town.pub.http.impl.login.pojo;

import android.text.TextUtils;

import com.zallato.town.pub.common.MemberLevelEnums;
import com.zallato.town.pub.common.NewMemberLevelEnums;
import com.zallato.town.pub.http.impl.mine.pojo.MemberLevelRecordPoJo;
import com.zallato.town.pub.util.BusinessUtil;

import java.io.Serializable;
import java.util.List;

public class UserPoJo {
    /**
     * Values for the sex field; setSex stores any int without checking it against these two.
     */
    public static final int SEX_MAN = 1;
    public static final int SEX_WOMAN = 2;

    private String id;//主键
    private String faceId;
    private String packId;//保存微信分享用户信息的唯一标识
    private String memberName;
    private String carNo;
    private String mobile;
    private String nickName;
    private int sex;
    private String province;//省
    private String city;//市
    private String country;//区
    private String birthday;
    /**
     * Stored raw; getHeadImg passes it through BusinessUtil.toThumbnailUrl on every read.
     */
    private String headImg;
    private String memberTypeId;
    private String memberCardno;
    private String memberCarId;
    private String status;
    private String bonuspoint; //积分
    private String growthValue; //成长值
    private String memberIdnumber; //身份证号
    private String email;
    private String openId; //openid
    /**
     * When this equals "V2", getIsVIP compares the level against NewMemberLevelEnums instead of
     * MemberLevelEnums.
     */
    private String memberVersion;//版本信息
    private String description; //备注
    private int creditLine;//额度
    private int isSquirrels; //是否是松鼠会会员
    /**
     * getIsVIP computes its result from the level and memberVersion rather than returning this
     * field.
     */
    private int isVIP;
    private int isTemporaryMembers;
    private int isFace;//是否已经设置人脸
    private int ticketAmount;//优惠券数量
    /**
     * getIs66 computes its result from the level rather than returning this field.
     */
    private int is66; //是否是6.6会员
    private int is66Used;
    private int purseTrue;
    private int purseFalse;
    private int extraAllPunchCnt; //赠送打卡次数
    private int extraPraiseAllCnt; //赠送微信点赞次数
    private String deadLine; //内购品额度使用有效期
    private boolean authLoginByMobile;//是否使用授权登录
    /**
     * Raw level as set; 0 means unset, and getMemberLevel reports that as 1.
     */
    private int memberLevel;

    private List<TicketDTO> annualTicketDTOList;//优惠卷列表

    /**
     * Searched by getVipDeadLine for the record that matches the current level.
     */
    private List<MemberLevelRecordPoJo> memberLevelRecordPoJoList;

    /**
     * Overwrites this instance with the source's values and does nothing when the source is null.
     * Values come through the source's getters, so derived results are copied rather than raw
     * fields. For example, a raw memberLevel of 0 arrives as 1, headImg arrives already converted
     * to a thumbnail URL, and is66 and isVIP arrive as computed flags. carNo, memberCarId,
     * extraAllPunchCnt and extraPraiseAllCnt are not copied. The lists are assigned by reference,
     * so both objects share the same list instances.
     */
    public void copyProperties(UserPoJo userPoJo) {
        if (userPoJo == null) {
            return;
        }
        this.id = userPoJo.getId();
        this.annualTicketDTOList = userPoJo.getAnnualTicketDTOList();
        this.ticketAmount = userPoJo.getTicketAmount();
        this.isSquirrels = userPoJo.getIsSquirrels();
        this.isTemporaryMembers = userPoJo.getIsTemporaryMembers();
        this.memberTypeId = userPoJo.getMemberTypeId();
        this.memberCardno = userPoJo.getMemberCardno();
        this.mobile = userPoJo.getMobile();
        this.memberName = userPoJo.getMemberName();
        this.nickName = userPoJo.getNickName();
        this.sex = userPoJo.getSex();
        this.city = userPoJo.getCity();
        this.province = userPoJo.getProvince();
        this.country = userPoJo.getCountry();
        this.email = userPoJo.getEmail();
        this.birthday = userPoJo.getBirthday();
        this.headImg = userPoJo.getHeadImg();
        this.purseTrue = userPoJo.getPurseTrue();
        this.purseFalse = userPoJo.getPurseFalse();
        this.status = userPoJo.getStatus();
        this.packId = userPoJo.getPackId();
        this.memberIdnumber = userPoJo.getMemberIdnumber();
        this.isFace = userPoJo.getIsFace();
        this.openId = userPoJo.getOpenId();
        this.memberLevel = userPoJo.getMemberLevel();
        this.faceId = userPoJo.getFaceId();
        this.bonuspoint = userPoJo.getBonuspoint();
        this.growthValue = userPoJo.getGrowthValue();
        this.is66 = userPoJo.getIs66();
        this.is66Used = userPoJo.getIs66Used();
        this.creditLine = userPoJo.getCreditLine();
        this.isVIP = userPoJo.getIsVIP();
        this.description = userPoJo.getDescription();
        this.deadLine = userPoJo.getDeadLine();
        this.authLoginByMobile = userPoJo.isAuthLoginByMobile();
        // A null record list in the source leaves this instance's existing list in place, unlike
        // every other field.
        if (userPoJo.getMemberLevelRecordPoJoList() != null) {
            this.memberLevelRecordPoJoList = userPoJo.getMemberLevelRecordPoJoList();
        }
        this.memberVersion = userPoJo.getMemberVersion();
    }

    public List<TicketDTO> getAnnualTicketDTOList() {
        return annualTicketDTOList;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBonuspoint() {
        return bonuspoint;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public int getCreditLine() {
        return creditLine;
    }

    public String getDeadLine() {
        return deadLine;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public int getExtraAllPunchCnt() {
        return extraAllPunchCnt;
    }

    public int getExtraPraiseAllCnt() {
        return extraPraiseAllCnt;
    }

    public String getFaceId() {
        return faceId;
    }

    public String getGrowthValue() {
        return growthValue;
    }

    public String getHeadImg() {
        // The conversion is applied on every read, and copyProperties also reads through here.
        return BusinessUtil.toThumbnailUrl(headImg);
    }

    public String getId() {
        return id;
    }

    public int getIs66() {
        // Any level of 2 or more counts, and so does 0 because it becomes 1 first: level 0 gives 1
        // < 2, so the result is 0; level 3 gives 1.
        return getMemberLevel() >= 2 ? 1 : 0;
    }

    public int getIs66Used() {
        return is66Used;
    }

    public int getIsFace() {
        return isFace;
    }

    public int getIsSquirrels() {
        return isSquirrels;
    }

    public int getIsTemporaryMembers() {
        return isTemporaryMembers;
    }

    public int getIsVIP() {
        // The version string selects which level enum sets the VIP threshold; any value other than
        // "V2", including null, uses MemberLevelEnums.VIP1.
        if("V2".equals(memberVersion)) {
            return getMemberLevel() >= NewMemberLevelEnums.MEMBER_66.getCode() ? 1 : 0;
        } else {
            return getMemberLevel() >= MemberLevelEnums.VIP1.getCode() ? 1 : 0;
        }
    }

    //是否是v2及以上
    public int getIsVip2() {
        // Always uses the MemberLevelEnums.VIP2 threshold, whatever memberVersion is.
        return getMemberLevel() >= MemberLevelEnums.VIP2.getCode() ? 1 : 0;
    }

    //注册会员
    public boolean isCommonMember(){
        // An unset level of 0 is also reported as a common member, because getMemberLevel maps it
        // to 1.
        return getMemberLevel() == 1;
    }

    //是否是6.6
    public int getJustIs66() {
        // Exact match, so a level above MEMBER_66 returns 0 here, while getIs66 would return 1.
        return getMemberLevel() == MemberLevelEnums.MEMBER_66.getCode() ? 1 : 0;
    }

    //是否是V1
    public int getJustIsVIP() {
        // Exact match on VIP1; higher levels return 0, unlike the >= test in getIsVIP.
        return getMemberLevel() == MemberLevelEnums.VIP1.getCode() ? 1 : 0;
    }

    public String getMemberCarId() {
        return memberCarId;
    }

    public String getMemberCardno() {
        return memberCardno;
    }

    public String getMemberIdnumber() {
        return memberIdnumber;
    }

    // 未设置等级时按 1 处理
    public int getMemberLevel() {
        return memberLevel == 0 ? 1 : memberLevel;
    }

    public List<MemberLevelRecordPoJo> getMemberLevelRecordPoJoList() {
        return memberLevelRecordPoJoList;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberTypeId() {
        return memberTypeId;
    }

    public String getMemberVersion() {
        return memberVersion;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPackId() {
        return packId;
    }

    public String getProvince() {
        return province;
    }

    public int getPurseFalse() {
        return purseFalse;
    }

    public int getPurseTrue() {
        return purseTrue;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Prefers the nickname and cuts it to 7 characters plus "..." when longer: "abcdefghij"
     * becomes "abcdefg...". With no nickname, a mobile of at least 8 characters is masked, keeping
     * the first length-8 characters and the last 4: "13812345678" becomes "138****5678", and
     * "12345678" becomes "****5678". If neither applies, it returns the nickName value, which is
     * then null or empty.
     */
    public String getShortShowNickName() {
        if (!TextUtils.isEmpty(nickName)) {
            if (nickName.length() > 7) {
                return nickName.substring(0, 7) + "...";
            }
            return nickName;
        }
        // TextUtils.isEmpty is true for both null and "", so a null mobile never reaches length().
        if (!TextUtils.isEmpty(mobile) && mobile.length() >= 8) {
            return mobile.substring(0, mobile.length() - 8) + "****" + mobile.substring(mobile.length() - 4);
        } else {
            return nickName;
        }
    }

    /**
     * Same logic and results as getShortShowNickName, step for step.
     */
    public String getShowNickName() {
        if (!TextUtils.isEmpty(nickName)) {
            if (nickName.length() > 7) {
                return nickName.substring(0, 7) + "...";
            }
            return nickName;
        }
        if (!TextUtils.isEmpty(mobile) && mobile.length() >= 8) {
            return mobile.substring(0, mobile.length() - 8) + "****" + mobile.substring(mobile.length() - 4);
        } else {
            return nickName;
        }
    }

    public String getStatus() {
        return status;
    }

    public int getTicketAmount() {
        return ticketAmount;
    }

    /**
     * Returns "" when the level is MEMBER_REGISTER, when the record list is null or empty, or when
     * no record has the current level. Otherwise it returns BusinessUtil.extractDatePart applied
     * to the end time of the first matching record. Matching uses getMemberLevel, so an unset
     * level is compared as 1.
     */
    public String getVipDeadLine() {
        String str = "";
        if (getMemberLevel() != MemberLevelEnums.MEMBER_REGISTER.getCode()) {
            if (memberLevelRecordPoJoList != null && memberLevelRecordPoJoList.size() > 0) {
                for (MemberLevelRecordPoJo memberLevelRecordPoJo : memberLevelRecordPoJoList) {
                    if (getMemberLevel() == memberLevelRecordPoJo.getMemberLevel()) {
                        str = BusinessUtil.extractDatePart(memberLevelRecordPoJo.getEndTime());
                        // Only the first record with a matching level is used; later duplicates
                        // are ignored.
                        break;
                    }
                }
            }
        }
        return str;
    }

    public boolean isAuthLoginByMobile() {
        return authLoginByMobile;
    }

    public void setAnnualTicketDTOList(List<TicketDTO> annualTicketDTOList) {
        this.annualTicketDTOList = annualTicketDTOList;
    }

    public void setAuthLoginByMobile(boolean authLoginByMobile) {
        this.authLoginByMobile = authLoginByMobile;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBonuspoint(String bonuspoint) {
        this.bonuspoint = bonuspoint;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreditLine(int creditLine) {
        this.creditLine = creditLine;
    }

    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExtraAllPunchCnt(int extraAllPunchCnt) {
        this.extraAllPunchCnt = extraAllPunchCnt;
    }

    public void setExtraPraiseAllCnt(int extraPraiseAllCnt) {
        this.extraPraiseAllCnt = extraPraiseAllCnt;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public void setGrowthValue(String growthValue) {
        this.growthValue = growthValue;
    }

    /**
     * Stores the value unchanged; the thumbnail conversion happens only in getHeadImg.
     */
    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs66(int is66) {
        this.is66 = is66;
    }

    public void setIs66Used(int is66Used) {
        this.is66Used = is66Used;
    }

    public void setIsFace(int isFace) {
        this.isFace = isFace;
    }

    public void setIsSquirrels(int isSquirrels) {
        this.isSquirrels = isSquirrels;
    }

    public void setIsTemporaryMembers(int isTemporaryMembers) {
        this.isTemporaryMembers = isTemporaryMembers;
    }

    public void setIsVIP(int isVIP) {
        this.isVIP = isVIP;
    }

    public void setMemberCarId(String memberCarId) {
        this.memberCarId = memberCarId;
    }

    public void setMemberCardno(String memberCardno) {
        this.memberCardno = memberCardno;
    }

    public void setMemberIdnumber(String memberIdnumber) {
        this.memberIdnumber = memberIdnumber;
    }

    /**
     * 0 is stored as given and later read back as 1 by getMemberLevel, which every level check
     * uses.
     */
    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMemberLevelRecordPoJoList(List<MemberLevelRecordPoJo> memberLevelRecordPoJoList) {
        this.memberLevelRecordPoJoList = memberLevelRecordPoJoList;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberTypeId(String memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    /**
     * Changing this switches the threshold getIsVIP uses without touching the level itself.
     */
    public void setMemberVersion(String memberVersion) {
        this.memberVersion = memberVersion;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPurseFalse(int purseFalse) {
        this.purseFalse = purseFalse;
    }

    public void setPurseTrue(int purseTrue) {
        this.purseTrue = purseTrue;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTicketAmount(int ticketAmount) {
        this.ticketAmount = ticketAmount;
    }

    /**
     * Coupon entry held in annualTicketDTOList; all of its fields are plain strings set and read
     * without any checks.
     */
    public static class TicketDTO implements Serializable {
        private String id;//优惠卷ID
        private String ticketImg;//优惠卷图片
        private String ticketName;
        private String ticketSubtitle;
        private String ticketTitle;
        /**
         * validBegin and validEnd are kept as raw strings; nothing in this class parses or
         * compares them.
         */
        private String validBegin;
        private String validEnd;

        public String getId() {
            return id;
        }

        public String getTicketImg() {
            return ticketImg;
        }

        public String getTicketName() {
            return ticketName;
        }

        public String getTicketSubtitle() {
            return ticketSubtitle;
        }

        public String getTicketTitle() {
            return ticketTitle;
        }

        public String getValidBegin() {
            return validBegin;
        }

        public String getValidEnd() {
            return validEnd;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTicketImg(String ticketImg) {
            this.ticketImg = ticketImg;
        }

        public void setTicketName(String ticketName) {
            this.ticketName = ticketName;
        }

        public void setTicketSubtitle(String ticketSubtitle) {
            this.ticketSubtitle = ticketSubtitle;
        }

        public void setTicketTitle(String ticketTitle) {
            this.ticketTitle = ticketTitle;
        }

        public void setValidBegin(String validBegin) {
            this.validBegin = validBegin;
        }

        public void setValidEnd(String validEnd) {
            this.validEnd = validEnd;
        }
    }

}
