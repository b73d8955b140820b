/*
 * Sends the two coupon requests for CouponView. The first is a paged list query whose reply goes
 * to a list callback along with the caller's page and action and the presenter's view. The second
 * is a rule-detail query by voucher id whose result returns to the view together with the coupon
 * it belongs to.
 */
package com.zallato.town.module.mine.coupon;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.ticket.QueryMemberCardListRequest;
import com.zallato.town.pub.http.impl.ticket.QueryVoucherInfoByIdRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.CouponDetailPoJO;
import com.zallato.town.pub.http.impl.ticket.pojo.CouponPoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import app.base.AdapterListener;

import java.util.List;

public class CouponPresenter extends BasePresenter<CouponView> {

    /**
     * isUsable selects usable or unusable coupons, and the returned list is passed on without
     * conversion.
     */
    public void loadCoupons(final String action, final int pageNum, final int pageSize, final boolean isUsable) {
        QueryMemberCardListRequest queryMemberCardListRequest = new QueryMemberCardListRequest(pageNum, pageSize, isUsable);
        queryMemberCardListRequest.enqueue(new ListCallback<List<CouponPoJo>>() {
            @Override
            protected int getPage() {
                return pageNum;
            }

            @Override
            protected String getAction() {
                return action;
            }

            @Override
            protected AdapterListener getView() {
                return view;
            }

            @Override
            protected List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> convertData(List<CouponPoJo> datas) {
                return datas;
            }
        });

    }

    /**
     * The coupon is passed through both callbacks so the view knows which item to update. Both
     * replies are dropped once the view has detached, so a closed screen gets no callback.
     */
    public void loadRuleDetail(CouponPoJo couponPoJo) {
        new QueryVoucherInfoByIdRequest(couponPoJo.getVoucherId())
                .enqueue(new MyCallback<CouponDetailPoJO>() {

                    @Override
                    public void onError(int httpCode, boolean isNetError, String desc) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.onRuleDetail(false, desc, null, couponPoJo);
                    }

                    @Override
                    public void onSuccess(CouponDetailPoJO couponDetailPoJO, String desc) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.onRuleDetail(true, desc, couponDetailPoJO, couponPoJo);
                    }
                });
    }
}
