/*
 * Shows the user's bank cards in a pull-to-refresh list, along with the review status of the first
 * card returned. onCreate sets the title from the "from" extra, binds views and starts the first
 * page load, then registers with EventBus and adds the list callbacks. BankListResponseListener,
 * BankListErrorListener and BankListRefreshListener read and write this activity's package-visible
 * fields, sharing pageNumber and totalPages to page through results 15 at a time. A BANK_REFRESH
 * event reloads from page 1. When opened from WithdrawalsActivity, a tapped card is returned to
 * the caller instead of being opened for editing.
 */
package com.pritera.yunweishang.activity.me.bank;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.adapter.BankCardAdapter;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.model.BankCard;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.LogUtil;

import java.lang.reflect.Type;
import java.util.Hashtable;

import de.greenrobot.event.EventBus;

/**
 * Bank List Activity
 */
public class BankListActivity extends BaseActivity implements View.OnClickListener {
    PullToRefreshListView bankList;
    View cardFailTip;
    View cardNoTip;
    View bandCard;
    View noCardLayout;
    View bankCardLayout;
    View checkResultLayout;
    EditText cardFailReason;
    TextView checkResultText;
    ImageView checkResultImage;
    BankCardAdapter adapter = null;
    /**
     * The 1-based page that loadBankCards requests; reload resets it to 1 and the pull-up handler
     * increments it.
     */
    int pageNumber = 1;
    /**
     * Page count from the last successful response; pull-up loads another page only while
     * pageNumber is below it.
     */
    int totalPages;
    /**
     * Value of the "from" extra; when it equals WithdrawalsActivity, the title changes and item
     * taps return the card as the result.
     */
    String fromPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        initTitle();
        initViews();
        // The load starts before registerListeners runs; its callbacks use only fields that
        // initViews has already set.
        loadBankCards();
        registerListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in registerListeners.
        EventBus.getDefault().unregister(this);
    }

    private void initTitle() {
        fromPage = getIntent().getStringExtra("from");
        // isEmpty guards a missing extra. The title reads "Choose bank card" when picking for a
        // withdrawal and "Bank card list" otherwise.
        if (!TextUtils.isEmpty(fromPage) && fromPage.equals("WithdrawalsActivity")) {
            setTitleText("选择银行卡");
        } else {
            setTitleText("银行卡列表");
        }
    }

    private void initViews() {
        bankList = (PullToRefreshListView) findViewById(R.id.bankList);
        cardFailTip = findViewById(R.id.cardFailTip);
        cardNoTip = findViewById(R.id.cardNoTip);
        bandCard = findViewById(R.id.bandCard);
        noCardLayout = findViewById(R.id.noCardLayout);
        bankCardLayout = findViewById(R.id.bankCardLayout);
        checkResultLayout = findViewById(R.id.checkResultLayout);
        cardFailReason = (EditText) findViewById(R.id.cardFailReason);
        checkResultText = (TextView) findViewById(R.id.checkResultText);
        checkResultImage = (ImageView) findViewById(R.id.checkResultImage);
        // A divider height of 0 on the inner ListView removes the gaps between card rows.
        ListView refreshableView = bankList.getRefreshableView();
        refreshableView.setDividerHeight(0);
        adapter = new BankCardAdapter(this);
        bankList.setAdapter(adapter);
        bandCard.setOnClickListener(this);
        // Paging starts disabled; the response listener switches the mode to BOTH only when more
        // pages remain.
        bankList.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    /**
     * Shows the card panel and sets the review banner from accountStatus. Waiting and passed clear
     * the image and hide the reason, while failed shows the fail image and the remark. Any other
     * status leaves the banner as it was.
     */
    void showCardStatus(BankCard bankCard) {
        // 审核状态：0--待审核，1--审核成功，2--审核失败
        LogUtil.debug("==", bankCard.accountStatus + "");
        noCardLayout.setVisibility(View.GONE);
        cardNoTip.setVisibility(View.GONE);
        bankCardLayout.setVisibility(View.VISIBLE);
        switch (bankCard.accountStatus) {
            case BankCard.WAIT_CHECK:// 待审核
                checkResultImage.setBackgroundResource(0);
                cardFailReason.setVisibility(View.GONE);
                checkResultText.setText("审核中，审核周期1-3个工作日");
                checkResultLayout.setVisibility(View.VISIBLE);
                break;
            case BankCard.CHECK_SUCESS:// 审核成功
                checkResultImage.setBackgroundResource(0);
                cardFailReason.setVisibility(View.GONE);
                checkResultLayout.setVisibility(View.VISIBLE);
                checkResultText.setText("审核成功");
                break;
            case BankCard.CHECK_FAIL:// 审核失败
                checkResultText.setText("抱歉,您的申请未通过审核");
                checkResultImage.setBackgroundResource(R.drawable.bankcard_no_pass);
                cardFailReason.setVisibility(View.VISIBLE);
                checkResultLayout.setVisibility(View.VISIBLE);
                cardFailReason.setText("审核失败原因：" + bankCard.remark);
                break;
        }
    }

    /**
     * 没有银行卡的情况(需绑定银行卡)
     */
    final void showNoCard() {
        // Shows the no-card tip and bind area and hides the card panel, the reverse of the
        // visibility settings at the top of showCardStatus.
        cardNoTip.setVisibility(View.VISIBLE);
        noCardLayout.setVisibility(View.VISIBLE);
        bankCardLayout.setVisibility(View.GONE);
    }

    /**
     * listen for event bus messages.
     *
     * @param event the event to receive.
     */
    @Override
    public void onEventMainThread(BaseEventBusMessage event) {
        // Only BANK_REFRESH is acted on; AddBankSuccessListener posts it after a card is saved.
        switch (event.message) {
            case BaseEventBusMessage.BANK_REFRESH:
                reload();
                break;
        }
    }

    /**
     * 注册事件监听器
     */
    private void registerListeners() {
        // Registering here pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        bankList.setOnRefreshListener(new BankListRefreshListener(this));
        bankList.setOnItemClickListener(new BankListItemClickListener(this));
    }

    /**
     * 刷新列表
     */
    final void reload() {
        // Resetting to page 1 makes the response listener replace the adapter's items instead of
        // appending to them.
        pageNumber = 1;
        loadBankCards();
    }

    /**
     * 加载银行卡列表
     */
    final void loadBankCards() {
        showLoadingDialog();
        Hashtable<String, String> params = new Hashtable<String, String>();
        // pageOffset carries the 1-based page number, and each page holds up to 15 rows.
        params.put("pageOffset", pageNumber + "");
        params.put("pageSize", "15");
        // BankListTypeToken supplies the generic RequestResult<ListEnty<BankCard>> type so the
        // body is parsed into cards.
        Type responseType = new BankListTypeToken(this).getType();
        // Both callbacks close the loading dialog and end the pull-to-refresh spinner.
        ApiManager.getInstance(this).request(responseType,
                "https://api.shop.example/api/account/list", Request.Method.GET, params, new BankListErrorListener(this), new BankListResponseListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bandCard:
                Intent intent = new Intent();
                // Binding a new card goes through BankCardPasswordActivity with no "bankcard"
                // extra, unlike editing from a list item.
                intent.setClass(this, BankCardPasswordActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
