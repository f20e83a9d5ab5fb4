/*
 * Binds a list of Client records to rows built from my_client_item. Each row shows the nickname,
 * the active date, the avatar and level images (both loaded through the shared image loader), the
 * monthly sum with a currency prefix, an activity badge, and one of two bottom dividers.
 * setClients only swaps the list reference, so the list view redraws only when its owner asks it
 * to. While no list is set, getCount reports zero rows.
 */
package com.pritera.yunweishang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.model.Client;
import com.pritera.yunweishang.util.MoneyFormatter;

import java.util.List;

public class ClientAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setClients is called; getCount treats null as an empty list.
     */
    private List<Client> clients;

    public ClientAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Keeps the caller's list itself and does not notify observers, so later edits to that list
     * show on the next redraw.
     */
    public void setClients(List<Client> clients) {
        this.clients = clients;
    }

    @Override
    public int getCount() {
        // A null list gives 0, so the view draws nothing until data arrives.
        int count = 0;
        if (clients == null) {
            count = 0;
        } else {
            count = clients.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return clients.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the ID, so an ID does not follow a client when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and a layout is inflated only when the list offers none.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_client_item, null);
        }

        Client client = this.clients.get(position);

        TextView nikeName = (TextView) convertView.findViewById(R.id.clientName);
        nikeName.setText(client.memberNickName);

        TextView activitiveTime = (TextView) convertView.findViewById(R.id.clientActiviveTime);

        // client.gem must not be null, because the active date, the level image and the activity
        // flag all read from it.
        activitiveTime.setText(client.gem.memberActiveDate);

        NetworkImageView clientImage = (NetworkImageView) convertView.findViewById(R.id.clientImage);

        clientImage.setImageUrl(client.memberHeadImage, ApiManager.getInstance(context).getImageLoader());

        clientImage.setDefaultImageResId(R.drawable.defaul_header);
        clientImage.setErrorImageResId(R.drawable.defaul_header);

        NetworkImageView levelImage = (NetworkImageView) convertView.findViewById(R.id.levelImage);

        levelImage.setImageUrl(client.gem.imageUrl, ApiManager.getInstance(context).getImageLoader());

        TextView monthSumMoney = (TextView) convertView.findViewById(R.id.monthSumMoney);

        // The currency prefix comes from a string resource and only the amount goes through
        // MoneyFormatter.
        monthSumMoney.setText(context.getString(R.string.total_money_y) + MoneyFormatter.format(client.monthSumMoney));

        // The badge is set both ways because a recycled row keeps the visibility left by its
        // previous client.
        if (client.gem.teamMemberIsActive) {
            convertView.findViewById(R.id.clientActionLogo).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.clientActionLogo).setVisibility(View.GONE);
        }

        // Only the final row gets line2. For example, with 3 clients, position 2 gives 2 + 1 == 3
        // and swaps the dividers.
        if (position + 1 == this.getCount()) {
            convertView.findViewById(R.id.line2).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.line1).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.line2).setVisibility(View.GONE);
            convertView.findViewById(R.id.line1).setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
