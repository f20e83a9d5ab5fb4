/*
 * Header for a team income list. It inflates its layout into itself, shows a label, the team's
 * sales figure and head count, and turns taps on its two month buttons into messages on the bus
 * that EventBusFactory returns for the TeamPerformance tag. The host fills it through setData and
 * shows or hides the next button with setAddButtonVisiable. The view never changes the month
 * itself; it only posts the request and leaves the rest to whoever listens on that bus.
 */
package com.pritera.yunweishang.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.model.IncomeData;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.model.eventbusmessage.EventBusFactory;
import com.pritera.yunweishang.util.MoneyFormatter;

/**
 * List header of TeamIncomeActivity: the team's sales for the month shown, with buttons for the
 * previous (202) and next (201) month, posted on the team performance bus the activity listens on.
 * The next button starts hidden, since the screen opens on the latest month it may show.
 */
public class TeamIncomeHeaderView extends BaseHeaderView implements View.OnClickListener {

    TextView labelView;
    TextView valueView;
    TextView countView;
    View previousButton;
    View nextButton;

    public TeamIncomeHeaderView(Context context) {
        super(context);
    }

    @Override
    public void inflateLayout() {
        // Inflating with this view as the root makes the layout's children children of this view,
        // so the findViewById calls below find them. All five fields stay null until this runs.
        LayoutInflater.from(getContext()).inflate(R.layout.team_income_header_view, this);
        labelView = (TextView) findViewById(R.id.teamIncomeHeaderLabel);
        valueView = (TextView) findViewById(R.id.teamIncomeHeaderValue);
        countView = (TextView) findViewById(R.id.teamIncomeHeaderCount);
        previousButton = findViewById(R.id.teamIncomeHeaderPrev);
        nextButton = findViewById(R.id.teamIncomeHeaderNext);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    /** A null summary leaves the figures as they are; the label is always set. */
    public void setData(IncomeData data, String label) {
        labelView.setText(label);
        if (data != null) {
            // The amount text is the string resource followed directly by MoneyFormatter's plain
            // two-decimal form, with nothing between them.
            valueView.setText(getResources().getString(R.string.total_money_y) + MoneyFormatter.format(data.groupUserCurrentMonthAchivement));
            countView.setText("团队人数：" + data.groupUserCount);
        }
    }

    public void setAddButtonVisiable(boolean visible) {
        // INVISIBLE rather than GONE keeps the button's space, so the views around it do not move
        // when the next button is hidden.
        nextButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // A click on any other view posts nothing.
        switch (v.getId()) {
            case R.id.teamIncomeHeaderNext:
                EventBusFactory.getEventBusByTag(EventBusFactory.TeamPerformance)
                        .post(new BaseEventBusMessage(BaseEventBusMessage.TeamPerformanceAdd));
                break;
            case R.id.teamIncomeHeaderPrev:
                EventBusFactory.getEventBusByTag(EventBusFactory.TeamPerformance)
                        .post(new BaseEventBusMessage(BaseEventBusMessage.TeamPerformanceDelete));
                break;
        }
    }
}
