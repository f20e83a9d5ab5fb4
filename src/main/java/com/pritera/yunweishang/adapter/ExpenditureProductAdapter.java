/*
 * Lists the products of an expenditure, each row showing name, quantity, unit price and line
 * total. Quantities come from a separate int array set through setCounts and matched to items by
 * position. That array must be set before rows are drawn and must hold an entry for every item
 * position.
 */
package com.pritera.yunweishang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.model.Product;
import com.pritera.yunweishang.util.MoneyFormatter;

import java.math.BigDecimal;

public class ExpenditureProductAdapter extends BaseListAdapter<Product> {


    /**
     * Kept in step with the item list: counts[i] is the quantity of item i.
     */
    int[] counts;

    public ExpenditureProductAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onReachEnd() {

    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = inflater.inflate(R.layout.expenditure_detail_item,null);
        }

        Product product = getItems().get(position);

        TextView name = (TextView) convertView.findViewById(R.id.productName);
        TextView count = (TextView) convertView.findViewById(R.id.productCount);
        TextView price = (TextView) convertView.findViewById(R.id.productPrice);
        TextView total = (TextView) convertView.findViewById(R.id.totalMoney);

        name.setText(product.name);
        // The multiply symbol string comes before the number, so a count of 3 reads as that symbol
        // followed by 3.
        count.setText(context.getString(R.string.symbol_multiply) + counts[position]);
        price.setText(context.getResources().getString(R.string.total_money_y) + MoneyFormatter.formatPrice(product.retailPrice));
        // Multiplies as BigDecimal parsed from the price string so the total stays exact, e.g.
        // 19.90 × 3 = 59.70; formatPrice must return a parseable number.
        total.setText(context.getResources().getString(R.string.total_money_s)
                + MoneyFormatter.format(
                    new BigDecimal(MoneyFormatter.formatPrice(product.retailPrice)).multiply(new BigDecimal(counts[position])).doubleValue()));


        return convertView;
    }

    /**
     * Setting the array does not redraw the list; setting it before setItems lets the refresh
     * triggered by setItems use it.
     */
    public void setCounts(int[] counts){
        this.counts = counts;
    }
}
