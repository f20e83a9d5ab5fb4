/*
 * Shows the detail of one balance record passed in the launching intent. onCreate builds the list
 * with a header view and a product adapter. loadDeal then reads the Deal and, by its typeId, sends
 * one of three GET requests. The matching response listener later fills the header, and for
 * TYPE_PAY and TYPE_TUIKUAN also the adapter, through the package-visible fields. Each error
 * listener hides loading and shows the error.
 */
package com.pritera.yunweishang.activity.me.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Request;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.adapter.ExpenditureProductAdapter;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.component.ExpenditureDetailsHeader;
import com.pritera.yunweishang.model.Deal;

/**
 * 收支明细
 */
public class ExpenditureDetailActivity extends BaseActivity {

    /**
     * These fields are package-visible so the response listeners in this package can write into
     * them. header and adapter exist only after initViews has run.
     */
    ListView expenditureList;
    ExpenditureDetailsHeader header;
    ExpenditureProductAdapter adapter;
    /**
     * The record read from the intent extra. PayInfoResponseListener also hands it to the header.
     */
    Deal deal;

    /**
     * Loading is shown before a request is chosen. For a typeId that matches none of the branches,
     * no request is sent.
     */
    private void loadDeal() {
        setTitle("收支明细");

        showLoading();
        // The extra keyed "did" holds a whole serialized Deal, whose did field then goes into the
        // request path.
        deal = (Deal) getIntent().getSerializableExtra("did");
        // TYPE_DEAL and the transfer types hide listLine because their listeners never fill the
        // adapter. The TYPE_PAY/TYPE_TUIKUAN branch leaves it visible because its listener loads
        // products.
        if (deal.typeId == Deal.TYPE_DEAL) {
            findViewById(R.id.listLine).setVisibility(View.GONE);
            ApiManager
                    .getInstance(this)
                    .request(
                            new DealDetailToken(this).getType(),

                            String.format("http://api.vendor.example/api/deal/get/%s?", deal.did),

                            Request.Method.GET, null, new DealErrorListener(this),
                            new DealResponseListener(this)
                    );
        } else if (deal.typeId == Deal.TYPE_PAY || deal.typeId == Deal.TYPE_TUIKUAN) {
            // TYPE_PAY and TYPE_TUIKUAN share one endpoint, one token and one pair of listeners.
            ApiManager
                    .getInstance(this)
                    .request(
                            new PayInfoToken(this).getType(),

                            String.format("http://api.vendor.example/api/deal/getPayInfo/%s?", deal.did),

                            Request.Method.GET, null, new PayInfoErrorListener(this),
                            new PayInfoResponseListener(this)
                    );
        }

        else if (deal.typeId == Deal.TYPE_TRANSFER_IN || deal.typeId == Deal.TYPE_TRANSFER_OUT) {
            findViewById(R.id.listLine).setVisibility(View.GONE);
            ApiManager
                    .getInstance(this)
                    .request(
                            new TransferToken(this).getType(),

                            String.format("http://api.vendor.example/api/transfer/get/%s?", deal.did),

                            Request.Method.GET, null, new TransferErrorListener(this),
                            new TransferResponseListener(this)
                    );
        }

    }

    private void initViews() {
        expenditureList = (ListView) findViewById(R.id.expenditureList);

        header = new ExpenditureDetailsHeader(this);
        // The header is added as a list header, so it scrolls together with the product rows the
        // adapter supplies.
        expenditureList.addHeaderView(header);
        adapter = new ExpenditureProductAdapter(this);
        expenditureList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expenditure_details);
        // initViews must run before loadDeal, because the response listeners write into header and
        // adapter.
        initViews();
        loadDeal();
    }
}
