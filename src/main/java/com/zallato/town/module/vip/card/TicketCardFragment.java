/*
 * Shows one page of the member's ticket cards for a given status filter and opens a card's detail
 * screen on tap. The status string comes from the arguments set in newInstance and is read in
 * onAttach. The base refresh fragment then calls requestData with an action and page number. The
 * request sends that page, the page size and the status, and its callback hands results back to
 * this fragment as its AdapterListener. Clicks read the tapped item straight from the adapter's
 * data list.
 */
package com.zallato.town.module.vip.card;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.AdapterListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.R;
import com.zallato.town.module.vip.card.detail.CardDetailActivity;
import com.zallato.town.pub.adapter.TicketCardAdapter;
import com.zallato.town.pub.base.BaseLoadRefreshFragment;
import com.zallato.town.pub.http.impl.ticket.QueryMemberTicketCardListRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.MemberTicketCardPoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class TicketCardFragment extends BaseLoadRefreshFragment {

  /**
   * Status filter sent with every list request; stays null if the fragment has no arguments.
   */
  private String status;

  /**
   * Stores the status under "statuss", which is the same key onAttach reads it back from, so the
   * two strings must change together.
   */
  public static TicketCardFragment newInstance(String status) {
    TicketCardFragment fragment = new TicketCardFragment();
    Bundle bundle = new Bundle();
    bundle.putString("statuss", status);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public int getLayoutRes() {return R.layout.fragment_ticket_card;}

  /**
   * No presenter is used; requestData makes the HTTP call itself.
   */
  @Override protected BasePresenter createPresenter() {
    return null;
  }

  @Override protected int getErrorPaddingTop() {
    return getResources().getDimensionPixelOffset(R.dimen.dp_100);
  }

  @Override protected boolean shouldShowLoadingOnCreate() {
    return true;
  }

  /**
   * The callback echoes back the action and page it was started with, so the base class can tell a
   * refresh from a load-more when the response arrives.
   */
  @Override protected void requestData(final String action, final int page) {
    new QueryMemberTicketCardListRequest(page, getPageSize(), status)
        .enqueue(new ListCallback<List<MemberTicketCardPoJo>>() {
          @Override protected String getAction() {
            return action;
          }

          @Override protected int getPage() {
            return page;
          }

          @Override protected AdapterListener getView() {
            return TicketCardFragment.this;
          }

          // Returned unchanged because each MemberTicketCardPoJo already serves as a
          // MultiItemEntity for the adapter.
          @Override protected List<? extends MultiItemEntity> convertData(
              List<MemberTicketCardPoJo> memberTicketCardPoJos) {
            return memberTicketCardPoJos;
          }
        });
  }

  @Override public void initView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Reads the item from this fragment's adapter field rather than the listener parameter;
        // position indexes the same data list.
        MemberTicketCardPoJo memberTicketCardPoJo
            = (MemberTicketCardPoJo) TicketCardFragment.this.adapter.getData().get(position);
        // Only items with status 1 and ticket type 7, 8 or 10 open the detail screen; for example
        // status 1 with type 8 opens it, status 2 with type 8 does nothing.
        if (1 == memberTicketCardPoJo.getStatus() && (7 == memberTicketCardPoJo.getTicketType()
            || 8 == memberTicketCardPoJo.getTicketType() || 10 == memberTicketCardPoJo
            .getTicketType())) {
          CardDetailActivity.start(getHostActivity(), memberTicketCardPoJo);
        }
      }
    });
  }

  /**
   * Arguments are read here, before any request is made, so requestData always sees the status
   * passed to newInstance.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    Bundle bundle = getArguments();
    if (bundle != null) {
      status = bundle.getString("statuss");
    }
  }

  /**
   * The adapter starts with no data list and gets its rows from the request callbacks.
   */
  @Override protected BaseQuickAdapter<MultiItemEntity, ?> createAdapter() {
    return new TicketCardAdapter(null, getHostActivity());
  }

  @Override protected boolean shouldLoadOnCreate() {
    return true;
  }
}
