/*
 * Sends a new mark as a JSON POST to one fixed path. The constructor takes the title, content,
 * anonymity flag, shop, product, format and park ids, the photo list and the display names.
 * themeId and themeName are optional and are set only through their setters, which must run before
 * addMyParams reads them. addMyParams skips null or empty strings and an empty photo list, always
 * sends isAnonymous, and appends the current user's profile from GlobalData.
 */
package com.zallato.town.pub.http.impl.punch;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.util.GlobalData;

import java.util.HashMap;
import java.util.List;

public class AddMarkRequest extends BaseRequest<Void> {
    private String     markTitle;
    private String     markContent;
    /**
     * Sent as given on every request, even when 0, because an int field cannot be absent.
     */
    private int        isAnonymous;
    private String     shopId;
    private String     productId;
    private String     formatId;
    private String     parkId;
    private String     themeId;
    private String     themeName;
    /**
     * Put into the params map as the list object itself; a null or empty list leaves the
     * markPhotos key out.
     */
    private List<FilePoJo> markPhotos;
    private String     shopName;
    private String     productName;

    public AddMarkRequest(String markTitle, String markContent, int isAnonymous, String shopId, String productId, String formatId,
            String parkId, List<FilePoJo> markPhotos, String shopName, String productName) {
        this.markTitle     = markTitle;
        this.markContent   = markContent;
        this.isAnonymous   = isAnonymous;
        this.shopId        = shopId;
        this.productId     = productId;
        this.formatId      = formatId;
        this.parkId        = parkId;
        this.markPhotos    = markPhotos;
        this.shopName      = shopName;
        this.productName   = productName;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        if (!TextUtils.isEmpty(markTitle)) {
            params.put("markTitle", markTitle);
        }
        if (!TextUtils.isEmpty(markContent)) {
            params.put("markContent", markContent);
        }
        // Unlike the string fields, isAnonymous has no empty check, so a value of 0 is still sent.
        params.put("isAnonymous", isAnonymous);
        if (!TextUtils.isEmpty(shopId)) {
            params.put("shopId", shopId);
        }
        if (!TextUtils.isEmpty(productId)) {
            params.put("productId", productId);
        }
        if (!TextUtils.isEmpty(formatId)) {
            params.put("formatId", formatId);
        }
        if (!TextUtils.isEmpty(parkId)) {
            params.put("parkId", parkId);
        }
        if (markPhotos != null && markPhotos.size() > 0) {
            params.put("markPhotos", markPhotos);
        }
        if (!TextUtils.isEmpty(shopName)) {
            params.put("shopName", shopName);
        }
        if (!TextUtils.isEmpty(productName)) {
            params.put("productName", productName);
        }
        if (!TextUtils.isEmpty(themeId)) {
            params.put("themeId", themeId);
        }
        if (!TextUtils.isEmpty(themeName)) {
            params.put("themeName", themeName);
        }
        UserPoJo userPoJo = GlobalData.getInstance().getUser();
        if (userPoJo != null) {
            // These three keys are added whenever a user is present, with no empty check, so a
            // null getter result is put into the map as a null value.
            params.put("memberCode", userPoJo.getMemberCardno());
            params.put("nickName", userPoJo.getNickName());
            params.put("headImg", userPoJo.getHeadImg());
        }
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    /**
     * Optional; when it is never called, themeId stays null and the key is omitted.
     */
    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    @Override
    public String getUrlPath() {
        return  "/ops/mark/terminal/addMark";
    }
}
