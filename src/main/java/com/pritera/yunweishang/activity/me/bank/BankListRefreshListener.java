package com.pritera.yunweishang.activity.me.bank;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 列表刷新监听器
 *
 */
/* package */ class BankListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final BankListActivity activity;

    BankListRefreshListener(BankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down reloads page 1 and replaces the list.
        this.activity.reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example: on page 2 of 3 this loads page 3; on page 3 of 3 it only ends the spinner.
        if (activity.pageNumber < activity.totalPages) {
            activity.pageNumber++;
            activity.loadBankCards();
        } else {
            refreshView.onRefreshComplete();
        }
    }
}
