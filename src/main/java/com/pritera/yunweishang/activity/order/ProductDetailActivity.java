/*
 * Shows one product's details as a web page, while the product is also fetched from the API at the
 * same time. Add and remove buttons change the shared cart kept by ShopCartManager. After every
 * cart change, a REFRESH_SHOPCART_COUNT message is posted on EventBus. Its handler rereads the
 * manager and redraws both the cart badge and this product's quantity. onCreate must build the
 * views before loading data, because initData loads into the WebView, and it must register before
 * posting the first refresh so this screen draws its own counts when it opens.
 */
package com.pritera.yunweishang.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.dao.shopcart.ShopCartManager;
import com.pritera.yunweishang.model.Product;
import com.pritera.yunweishang.model.User;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.LogUtil;
import com.pritera.yunweishang.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {

    WebView webView;
    View deleteButton;
    View addButton;
    TextView cartNumText;
    ImageView minusImage;

    TextView cartCountText;
    View cartIcon;

    /**
     * Product passed in the "product" intent extra; it must be present, because initData, the
     * click handlers and the refresh handler all dereference it without checks.
     */
    Product product;

    /**
     * Fetches the product by id with a GET, with the id formatted into the request path and no
     * query options; the result goes to ProductDetailListener and failures to
     * ProductDetailErrorListener.
     */
    private void loadProduct(String productId) {
        ApiManager.getInstance(ProductDetailActivity.this).request(
                new ProductDetailType(this).getType(),
                String.format("http://api.mall.example/api/product/get/%s?", productId),
                Request.Method.GET,
                null,
                new ProductDetailErrorListener(this),
                new ProductDetailListener(this)
        );
    }


    /**
     * Reads the product and shows the loading dialog, then points the WebView at the product page
     * and issues the API fetch, so both loads run at once.
     */
    private void initData() {
        setBasicTitle("产品详情");
        product = (Product) getIntent().getSerializableExtra("product");
        showLoadingDialog();
        String baseUrl = "http://wechat.mall.example/DirectSale/"
                + "controller/appProduct.php?a=one_product_detail&product_id=";
        String url = baseUrl + product.productId;
        LogUtil.verbose("=========", url + product);
        webView.loadUrl(url);
        loadProduct(product.productId);
    }

    private void initViews() {
        // 初始化webview
        webView = (WebView) findViewById(R.id.productDetailWebView);
        webView.setWebChromeClient(new ProductWebChromeClient(this));
        webView.setWebViewClient(new ProductWebViewClient(this));
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are enabled so the embedded product page can run its scripts
        // and keep local state.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);// 启用DOM存储

        // 获取按钮以及购物车
        deleteButton = findViewById(R.id.mall_right_item_delete);
        addButton = findViewById(R.id.mall_right_item_add);
        cartNumText = (TextView) findViewById(R.id.item_shopping_cart_num_edittext);
        cartCountText = (TextView) findViewById(R.id.fragment_mypurchase_my_shopping_cart_nums);
        cartIcon = findViewById(R.id.bottomShopIcon); // 购物车
        minusImage = (ImageView) findViewById(R.id.item_shopping_cart_num_minus_image);
        cartIcon.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击跳转购物车
            case R.id.bottomShopIcon:
                Intent intent = new Intent(ProductDetailActivity.this,
                        ShopingCartListActivity.class);
                // 判断是否从代报单点击进入
                User u = (User) getIntent()
                        .getSerializableExtra("EXTRA_KEY_USER");
                if (u != null) {
                    intent.putExtra("EXTRA_KEY_USER", u);
                    intent.putExtra("EXTRA_KEY_TAG", "DaibaodanSelectPorductActivity");
                }
                startActivity(intent);
                break;
            case R.id.mall_right_item_delete:
                ShopCartManager
                        .getInstance(ProductDetailActivity.this)
                        .removeOne(product);
                // Posting instead of redrawing here lets every registered screen, this one
                // included, recompute its counts from the manager.
                EventBus.getDefault().post(
                        new BaseEventBusMessage(BaseEventBusMessage.REFRESH_SHOPCART_COUNT));
                break;
            case R.id.mall_right_item_add:
                // 无库存，弹出消息无库存
                if (product.stock == 0) {
                    ToastUtil.show(getContext(), "亲，暂时没有库存哦");
                } else {
                    ShopCartManager
                            .getInstance(ProductDetailActivity.this)
                            .addOne(product);
                    EventBus.getDefault().post(
                            new BaseEventBusMessage(BaseEventBusMessage.REFRESH_SHOPCART_COUNT));
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_detail_layout);
        initViews();
        initData();
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.REFRESH_SHOPCART_COUNT));
    }

    @Override
    public void onEventMainThread(BaseEventBusMessage message) {
        switch (message.message) {
            // An order refresh closes this detail screen.
            case BaseEventBusMessage.ORDER_REFRESH:
                finish();
                break;
            case BaseEventBusMessage.REFRESH_SHOPCART_COUNT:
                // The badge shows the total across the whole cart and is removed from layout when
                // it reaches zero; for example, 2 of one product plus 1 of another shows "3".
                int cartNum = ShopCartManager
                        .getInstance(ProductDetailActivity.this)
                        .totalCount();
                if (cartNum == 0) {
                    cartCountText.setVisibility(View.GONE);
                } else {
                    cartCountText.setVisibility(View.VISIBLE);
                    cartCountText.setText(cartNum + "");
                }

                int num = ShopCartManager
                        .getInstance(ProductDetailActivity.this)
                        .getQuantity(product);
                // INVISIBLE instead of GONE keeps the space of the quantity text and remove
                // button, so the add button does not shift when this product's count drops to
                // zero.
                if (num == 0) {
                    cartNumText.setVisibility(View.INVISIBLE);
                    deleteButton.setVisibility(View.INVISIBLE);
                } else {
                    cartNumText.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    cartNumText.setText(num + "");

                }
                break;
        }
    }
}
