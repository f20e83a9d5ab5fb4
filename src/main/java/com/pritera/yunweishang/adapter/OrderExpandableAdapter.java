package com.pritera.yunweishang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.model.Order;
import com.pritera.yunweishang.model.Product;
import com.pritera.yunweishang.util.MoneyFormatter;

import java.math.BigDecimal;
import java.util.List;

/**
 * Expandable list where each Order is a group and its products are the children. An order's
 * products list and productAmounts array are read with the same child index.
 */
public class OrderExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Order> orders;

    public OrderExpandableAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference and redraws. Passing null empties the list, because every count
     * then returns 0.
     */
    public void setOrders(List<Order> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * Gets the data associated with the given child within the given group.
     *
     * @return The data of the child.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null only when no orders are set. Otherwise both positions index straight into
        // the lists.
        return orders != null ? orders.get(groupPosition).products.get(childPosition) : null;
    }

    /**
     * Gets the ID for the given child within the given group.
     *
     * @return The ID of the child.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * Gets a View that displays the data for the given child within the given
     * group.
     *
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Rows are recycled, so each visibility and text below is set on every bind. A reused view
        // then keeps nothing from an earlier row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.expandable_listview_order_childview, null);
        }

        Product product = this.orders.get(groupPosition).products.get(childPosition);

        View bottomLayout = convertView.findViewById(R.id.expandable_listview_order_childview_bottom_layout);
        View lineNoMargin = convertView.findViewById(R.id.expandable_listview_order_childview_line_no_margin);
        View lineNeed = convertView.findViewById(R.id.expandable_listview_order_childview_line_need);

        // Only the last child of a group shows the footer with the order total. Every other child
        // shows the separator line instead.
        if (isLastChild) {
            bottomLayout.setVisibility(View.VISIBLE);
            lineNoMargin.setVisibility(View.VISIBLE);
            lineNeed.setVisibility(View.GONE);

            TextView moneyTextTotal = (TextView) convertView.findViewById(R.id.expandable_listview_order_childview_money_sum);
            moneyTextTotal.setText("" + MoneyFormatter.format(this.orders.get(groupPosition).totalMoney));
        } else {
            bottomLayout.setVisibility(View.GONE);
            lineNoMargin.setVisibility(View.GONE);
            lineNeed.setVisibility(View.VISIBLE);
        }

        TextView titleText = (TextView) convertView.findViewById(R.id.expandable_listview_order_childview_product_name);
        titleText.setText(product.name);

        TextView priceText = (TextView) convertView.findViewById(R.id.expandable_listview_order_childview_product_price);
        priceText.setText(MoneyFormatter.formatPrice(product.retailPrice));

        // productAmounts must line up with products by index and be at least as long, or this read
        // throws.
        int productAmount = this.orders.get(groupPosition).productAmounts[childPosition];
        TextView productAmountText = (TextView) convertView.findViewById(R.id.expandable_listview_order_childview_product_num);
        productAmountText.setText("" + productAmount);

        TextView productAmountMoneyText = (TextView) convertView.findViewById(R.id.expandable_listview_order_childview_product_total_money);
        // The row total is the formatted unit price times the quantity, in BigDecimal. For
        // example, "12.50" times 3 gives 37.5 before formatting. formatPrice must return plain
        // digits here, or the BigDecimal constructor throws.
        productAmountMoneyText.setText(MoneyFormatter.format(new BigDecimal(MoneyFormatter.formatPrice(product.retailPrice)).multiply(new BigDecimal(productAmount)).doubleValue()));

        NetworkImageView productImage = (NetworkImageView) convertView.findViewById(R.id.expandable_listview_order_childview_product_image);
        // The placeholder ids are set before the URL, so the same image shows while loading and
        // when loading fails.
        productImage.setDefaultImageResId(R.drawable.ic_default_mid);
        productImage.setErrorImageResId(R.drawable.ic_default_mid);
        productImage.setImageUrl(product.thumbUrl, ApiManager.getInstance(context).getImageLoader());

        return convertView;
    }

    /**
     * Gets the number of children in a specified group.
     *
     * @return The size of the child array of the specified group.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero children when no orders are set, or when the order's products list is null.
        return orders == null ? 0 : (this.orders.get(groupPosition).products == null ? 0 : this.orders.get(groupPosition).products.size());
    }

    /**
     * Gets the data associated with the given group.
     *
     * @return The data of the group
     */
    @Override
    public Object getGroup(int groupPosition) {
        return orders != null ? orders.get(groupPosition) : null;
    }

    /**
     * Gets the number of groups in this expandable list.
     *
     * @return The size of the group array.
     */
    @Override
    public int getGroupCount() {
        return orders == null ? 0 : this.orders.size();
    }

    /**
     * Gets the ID for the group at the given position
     *
     * @return The ID of the group.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    /**
     * Gets a View that displays the given group.
     *
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.expandable_listview_order_groupview, null);
        }
        // Reached only when getGroupCount is above 0, so orders is non-null here.
        Order order = this.orders.get(groupPosition);

        TextView orderNumText = (TextView) convertView.findViewById(R.id.expandable_listview_order_groupview_seller);
        orderNumText.setText("订单号:" + order.orderCode);

        TextView orderStatus = (TextView) convertView.findViewById(R.id.expandable_listview_order_groupview_time);
        orderStatus.setText(order.orderStatusStr);

        return convertView;
    }

    /**
     * Indicates whether the child and group IDs are stable across changes to the
     * underlying data.
     *
     * @return True if the same ID always refers to the same object.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Whether the child at the specified position is selectable.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
