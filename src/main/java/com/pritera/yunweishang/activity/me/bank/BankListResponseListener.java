/*
 * Applies one page of the bank list to BankListActivity. It ends the loading dialog, finishLoading
 * and the refresh spinner before checking isResultError, so the UI is released even for an error
 * result.
 */
package com.pritera.yunweishang.activity.me.bank;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.BankCard;

/**
 * 银行卡列表响应监听器
 *
 */
/* package */ class BankListResponseListener implements Response.Listener<RequestResult<ListEnty<BankCard>>> {
    final BankListActivity activity;

    BankListResponseListener(BankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<ListEnty<BankCard>> response) {
        handleBankList(response);
    }

    public void handleBankList(RequestResult<ListEnty<BankCard>> response) {
        this.activity.dismissLoadingDialog();
        this.activity.finishLoading();
        this.activity.bankList.onRefreshComplete();
        if (activity.isResultError(response)) {
            return;
        }
        // Null data leaves the list, the banner and the paging state untouched.
        if (response.data != null) {
            // An empty page shows the no-card view; otherwise the status banner follows the first
            // card of this page.
            if (response.data.datas.size() <= 0) {
                activity.showNoCard();
            } else {
                activity.showEmptyView(false);
                activity.showCardStatus(response.data.datas.get(0));
            }
            // 设置数据
            if (this.activity.pageNumber == 1) {
                this.activity.adapter.setItems(response.data.datas);
            } else if (this.activity.pageNumber > 1
                    && this.activity.adapter.getItems() != null) {
                this.activity.adapter.addItems(response.data.datas);
            }
            this.activity.totalPages = response.data.totalPage;
            // Example: totalPage 3 on page 1 enables pull-up; on page 3 the mode is left as it
            // was, and BankListRefreshListener only ends the spinner.
            if (this.activity.pageNumber < this.activity.totalPages) {
                this.activity.bankList.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }
}
