/*
 * Shows the member's income summary and profile, and sends taps to the related screens.
 * inflateView inflates the layout, binds each view and its click handler, and fires the user-info
 * and income requests through ApiManager. It then registers with EventBus and the pull-to-refresh
 * control. Each request gets a small listener class that holds this fragment; the listeners read
 * and write its package-visible fields, such as monthCalendar and the month buttons, and call
 * showUser or showIncome. Month paging moves monthCalendar before the request is sent, so the
 * listeners move it back when checkResult flags a response, and the back-month error listener
 * moves it back on failure too.
 */
package com.pritera.yunweishang.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.john.waveview.WaveView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.me.AboutUsActivity;
import com.pritera.yunweishang.activity.me.AddressListActivity;
import com.pritera.yunweishang.activity.me.BalanceActivity;
import com.pritera.yunweishang.activity.me.MonthIncomeActivity;
import com.pritera.yunweishang.activity.me.MyClientActivity;
import com.pritera.yunweishang.activity.me.MyInfoActivity;
import com.pritera.yunweishang.activity.me.TeamIncomeActivity;
import com.pritera.yunweishang.activity.me.TotalIncomeActivity;
import com.pritera.yunweishang.activity.me.daibaodan.DaibaodanRegister1Activity;
import com.pritera.yunweishang.activity.me.fund.CarFundActivity;
import com.pritera.yunweishang.activity.me.fund.TripFundActivity;
import com.pritera.yunweishang.activity.me.intentuser.IntentUserListActivity;
import com.pritera.yunweishang.activity.me.invitation.InvitationActivity;
import com.pritera.yunweishang.activity.me.video.VideoListActivity;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.IncomeData;
import com.pritera.yunweishang.model.User;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.MoneyFormatter;
import com.pritera.yunweishang.util.ScreenUtils;
import com.pritera.yunweishang.util.ToastUtil;
import com.umeng.fb.FeedbackAgent;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import de.greenrobot.event.EventBus;

/**
 * One click listener serves every tappable view, and onClick dispatches on the view id; EventBus
 * messages arrive through onEventMainThread.
 */
public class IncomeOverviewFragment extends BaseFragment implements View.OnClickListener {
    WaveView waveView;
    NetworkImageView headerImage,levelImage;
    ImageView memberLevelImage;
    TextView nameText, totalIncomeText, monthIncomeText, teamIncomeText, teamCountText, balanceText, memberNextLevelText, performanceProgressText, actionDateText;
    TextView tripFundValueText, carFundValueText;
    /**
     * Pull-to-refresh container; the month listeners call onRefreshComplete on it after each month
     * response so the spinner stops.
     */
    PullToRefreshScrollView refreshScrollView;

    View clientLayout, phoneLayout, feedBackLayout, shareLayout, addLayout, userInfoLayout, balanceLayout, monthIncomeLayout, meInvitationLayout, totalIncomeLayout, teamPerformanceLayout, meAboutLayout;
    View meDaibaodanLayout, meIntentUserLayout, meVideoShareLayout,meTripFundLayout,meCarFundLayout,meQQLayout;
    LinearLayout levelLayout;
    /**
     * Last user returned by the user-info request, set in showUser; null until that request
     * succeeds, and passed as it is to MyInfoActivity.
     */
    User user;

    /**
     * Month whose income is queried and displayed. It starts at creation time and keeps that day
     * and time of day, except that Calendar.add clamps the day to the new month's length: day 31
     * moved into a 30-day month becomes 30, and moving back does not restore 31.
     */
    Calendar monthCalendar = Calendar.getInstance();
    /**
     * Set once when the fragment is created. The forward button is disabled as soon as
     * monthCalendar is in or after this month.
     */
    Calendar todayCalendar = Calendar.getInstance();
    /**
     * Earliest point the back button may reach; PrevMonthSuccessListener disables back once
     * monthCalendar is at or before it. GregorianCalendar months are zero-based, and a day of 0
     * rolls back to the last day of the preceding month, at midnight.
     */
    Calendar minCalendar = new GregorianCalendar(2016, 1, 0, 0, 0, 0);

    /**
     * Six-digit year-month pattern used for the queryDate parameter, the EX_MONTH extra and the
     * string comparison in NextMonthSuccessListener; the fixed width is what makes string order
     * match month order.
     */
    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyyMM");
    /**
     * Heading above the figures, formatted from monthCalendar in showIncome.
     */
    SimpleDateFormat titleFormat = new SimpleDateFormat("yyyy年MM月");

    TextView incomeMonthText;
    /**
     * monthDeleteButton steps one month back and monthAddButton one month forward; the month
     * listeners toggle their enabled state and swap gray and normal backgrounds.
     */
    View monthDeleteButton, monthAddButton,percentLayout;
    View centerJinguan;

    /**
     * Requests income for the month that onClick has already advanced. It uses the same endpoint
     * and parameter as the other income loads, and only the listeners differ:
     * NextMonthSuccessListener decides whether to keep the new month and whether to disable
     * forward.
     */
    private void loadNextMonthIncome(String queryDate) {
        showLoading();
        Hashtable<String, String> nextMonth = new Hashtable<String, String>();
        nextMonth.put("queryDate", queryDate);

        // The TypeToken subclass captures RequestResult<IncomeData>, so the request receives the
        // full generic type for parsing.
        Type dataType = new NextMonthTypeToken(this).getType();
        Response.Listener<RequestResult<IncomeData>> nextListnerSuccess = new NextMonthSuccessListener(this);
        Response.ErrorListener nextListnerError = new NextMonthErrorListener(this);
                ApiManager.getInstance(getActivity()).request(dataType,
                        "http://api.shop.example/api/stat/get",
                        Method.GET,
                        nextMonth,
                        nextListnerError,
                        nextListnerSuccess);
    }

    /**
     * Counterpart of loadNextMonthIncome for the back button; monthCalendar has already moved
     * back, and the Prev listeners either keep it or move it forward again.
     */
    private void loadPreviousMonthIncome(String queryDate) {
        showLoading();
        Hashtable<String, String> previousMonth = new Hashtable<String, String>();
        previousMonth.put("queryDate", queryDate);

        //on error we re increase the month
        Type prevDataType = new PrevMonthTypeToken(this).getType();
        Response.ErrorListener prevListnerError = new PrevMonthErrorListener(this);
        Response.Listener<RequestResult<IncomeData>> prevListnerSuccess = new PrevMonthSuccessListener(this);
            ApiManager.getInstance(getActivity()).request(prevDataType,
                    "http://api.shop.example/api/stat/get",
                    Method.GET,
                    previousMonth,
                    prevListnerError,
                    prevListnerSuccess);
    }

    /**
     * Views must be bound before refreshAll, because the response listeners write into those
     * fields and into refreshScrollView; listeners are registered last.
     */
    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup baseView) {
        inflater.inflate(R.layout.me_fragment_v2, baseView);
        bindViews(baseView);
        refreshAll();
        registerListeners();
    }

    private void registerListeners() {
        // Subscribes onEventMainThread; paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        refreshScrollView.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * Looks up each view in me_fragment_v2 and wires this fragment as its click listener. Every id
     * must exist in the layout, or the following setOnClickListener call throws a
     * NullPointerException.
     */
    private void bindViews(ViewGroup baseView) {
        refreshScrollView = (PullToRefreshScrollView) baseView.findViewById(R.id.meRootLayout);
        nameText = (TextView) baseView.findViewById(R.id.meName);
        totalIncomeText = (TextView) baseView.findViewById(R.id.totalIncomeText);
        monthIncomeText = (TextView) baseView.findViewById(R.id.mouthIncomeText);
        teamIncomeText = (TextView) baseView.findViewById(R.id.teamIncomeText);
        teamCountText = (TextView) baseView.findViewById(R.id.teamCountText);
        balanceText = (TextView) baseView.findViewById(R.id.balanceText);
        memberNextLevelText = (TextView)baseView.findViewById(R.id.memberNextLevel);
        performanceProgressText = (TextView)baseView.findViewById(R.id.performanceProgress);
        levelLayout = (LinearLayout)baseView.findViewById(R.id.levelLayout);
        actionDateText = (TextView)baseView.findViewById(R.id.actionDateText);
        incomeMonthText = (TextView) baseView.findViewById(R.id.incomeMonthText);
        tripFundValueText = (TextView)baseView.findViewById(R.id.tripFundValue);
        carFundValueText = (TextView)baseView.findViewById(R.id.carFundValue);
        headerImage = (NetworkImageView) baseView.findViewById(R.id.meHeader);
        levelImage = (NetworkImageView)baseView.findViewById(R.id.levelImage);
        memberLevelImage = (ImageView)baseView.findViewById(R.id.memberLevel);

        clientLayout = baseView.findViewById(R.id.meClientLayout);
        phoneLayout = baseView.findViewById(R.id.mePhoneLayout);
        feedBackLayout = baseView.findViewById(R.id.meFeedBackLayout);
        shareLayout = baseView.findViewById(R.id.meShareLayout);
        addLayout = baseView.findViewById(R.id.meAddLayout);
        userInfoLayout = baseView.findViewById(R.id.userInfoLayout);
        balanceLayout = baseView.findViewById(R.id.balanceLayout);
        monthIncomeLayout = baseView.findViewById(R.id.monthIncomeLayout);
        meInvitationLayout = baseView.findViewById(R.id.meInvitationLayout);
        totalIncomeLayout = baseView.findViewById(R.id.totalIncomeLayout);
        teamPerformanceLayout = baseView.findViewById(R.id.teamPerformanceLayout);
        meAboutLayout = baseView.findViewById(R.id.meAboutLayout);
        percentLayout = baseView.findViewById(R.id.percentLayout);
        centerJinguan = baseView.findViewById(R.id.centerJinguan);

        meDaibaodanLayout = baseView.findViewById(R.id.meDaibaodanLayout);
        meIntentUserLayout = baseView.findViewById(R.id.meIntentUser);
        meVideoShareLayout = baseView.findViewById(R.id.meVideoShare);
        meTripFundLayout = baseView.findViewById(R.id.meTripFundLayout);
        meCarFundLayout = baseView.findViewById(R.id.meCarFundLayout);
        meQQLayout = baseView.findViewById(R.id.meQQ);

        monthDeleteButton = baseView.findViewById(R.id.monthDelete);
        monthAddButton = baseView.findViewById(R.id.monthAdd);
        View wave = baseView.findViewById(R.id.yejiLayout);
        waveView = (WaveView) baseView.findViewById(R.id.wave_view);
        phoneLayout.setOnClickListener(this);
        feedBackLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        clientLayout.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);
        monthIncomeLayout.setOnClickListener(this);
        meInvitationLayout.setOnClickListener(this);
        totalIncomeLayout.setOnClickListener(this);
        teamPerformanceLayout.setOnClickListener(this);
        meAboutLayout.setOnClickListener(this);
        meDaibaodanLayout.setOnClickListener(this);
        meIntentUserLayout.setOnClickListener(this);
        meVideoShareLayout.setOnClickListener(this);
        meQQLayout.setOnClickListener(this);
        meCarFundLayout.setOnClickListener(this);
        meTripFundLayout.setOnClickListener(this);

        monthDeleteButton.setOnClickListener(this);
        monthAddButton.setOnClickListener(this);
        // Forward starts disabled because monthCalendar starts in the current month;
        // PrevMonthSuccessListener enables it after a step back.
        monthAddButton.setEnabled(false);

        // centerJinguan and the wave layout get the same 720 by 450 ratio arguments; the wave
        // layout is resized here only and is not kept in a field.
        ScreenUtils.setViewAspectRatio(getActivity(),centerJinguan,720,450);
        ScreenUtils.setViewAspectRatio(getActivity(),wave,720,450);
    }

    /**
     * Used at start, on reload and on pull-down; issues two separate requests, each with its own
     * showLoading call and listeners.
     */
    final void refreshAll() {
        loadUserInfo();
        loadCurrentMonthIncome();
    }

    /**
     * Despite the name, this queries the month held in monthCalendar, which may have been paged
     * away from today; INCOME_REFRESH therefore reloads whatever month is on screen.
     */
    private void loadCurrentMonthIncome() {
        showLoading();
        Hashtable<String,String> postData = new Hashtable<String, String>();
        // queryDate carries only the year and month; no day is sent.
        postData.put("queryDate", monthFormat.format(monthCalendar.getTime()));
        Type dataType = new IncomeResultTypeToken(this).getType();
        Response.ErrorListener incomeErrorListner =
                new IncomeErrorListener(this);
        Response.Listener<RequestResult<IncomeData>> incomeListnerSuccess = new IncomeResponseListener(this);

                ApiManager.getInstance(getActivity()).request(dataType,
                        "http://api.shop.example/api/stat/get",
                        Method.GET,
                        postData,
                        incomeErrorListner,
                        incomeListnerSuccess);

    }

    /**
     * Fetches the profile with no parameters; UserInfoSuccessListener saves the result and calls
     * showUser.
     */
    private void loadUserInfo() {
        showLoading();
        Type dataType = new UserInfoTypeToken(this).getType();
        Response.ErrorListener userErrorListener = new UserInfoErrorListener(this);
        Response.Listener<RequestResult<User>> userInfoListener = new UserInfoSuccessListener(this);
                ApiManager.getInstance(getActivity()).request(dataType,
                        "http://api.shop.example/api/user/getUserInfo?",
                        Method.GET,
                        null,
                        userErrorListener,
                        userInfoListener);
    }

    /**
     * Fills every figure from one IncomeData; each amount is the currency prefix string followed
     * by the MoneyFormatter output. The heading is read from monthCalendar at call time, so
     * callers settle monthCalendar first.
     */
    public void showIncome(IncomeData data) {
        incomeMonthText.setText(titleFormat.format(monthCalendar.getTime()));
        totalIncomeText.setText(getString(R.string.total_money_y)+ MoneyFormatter.format(data.profitSumMoney));
        monthIncomeText.setText(getString(R.string.total_money_y)+ MoneyFormatter.format(data.monthSumMoney));
        balanceText.setText(getString(R.string.total_money_y)+MoneyFormatter.format(data.availableMoney));
        teamIncomeText.setText(getString(R.string.total_money_y)+ MoneyFormatter.format(data.groupUserCurrentMonthAchivement));
        tripFundValueText.setText(getString(R.string.total_money_y)+ MoneyFormatter.format(data.tripFundSumMoney));
        carFundValueText.setText(getString(R.string.total_money_y)+MoneyFormatter.format(data.carFundSumMoney));
        teamCountText.setText(""+data.groupUserCount);

        // memberNextLevelValue is treated as a fraction: it is multiplied by 100 and truncated, so
        // 0.456 gives 45.6 and then 45, both for the wave and for the percentage text.
        waveView.setProgress((int)(data.memberNextLevelValue*100));
        waveView.requestFocus();

        performanceProgressText.setText(""+(int)(data.memberNextLevelValue*100));
        memberNextLevelText.setText("升级为"+data.memberNextLevel);

        // Levels 0 to 3 pick the badge, and only level 3 shows centerJinguan. Any other value
        // matches no case and leaves both views as the previous call set them.
        switch (data.memberLevel){
            case 0://普通会员
                memberLevelImage.setVisibility(View.GONE);
                centerJinguan.setVisibility(View.GONE);
                break;
            case 1://银冠
                memberLevelImage.setBackgroundResource(R.drawable.yin_guan);
                memberLevelImage.setVisibility(View.VISIBLE);
                centerJinguan.setVisibility(View.GONE);
                break;
            case 2://金冠
                memberLevelImage.setBackgroundResource(R.drawable.jin_guan);
                memberLevelImage.setVisibility(View.VISIBLE);
                centerJinguan.setVisibility(View.GONE);
                break;
            case 3://皇冠
                memberLevelImage.setBackgroundResource(R.drawable.huang_guan);
                memberLevelImage.setVisibility(View.VISIBLE);
                centerJinguan.setVisibility(View.VISIBLE);
                break;
        }
        // The gem image loads through ApiManager's shared ImageLoader; the active date follows a
        // fixed label.
        levelImage.setImageUrl(data.gem.imageUrl,ApiManager.getInstance(getActivity()).getImageLoader());
        actionDateText.setText("会员活跃期截止至:"+data.gem.memberActiveDate);

    }

    /**
     * Keeps the user for the profile screen and shows the avatar and nickname; the default
     * drawable shows while the image loads and when loading fails.
     */
    public void showUser(User data) {
        user = data;
        headerImage.setDefaultImageResId(R.drawable.defaul_header);
        headerImage.setErrorImageResId(R.drawable.defaul_header);
        headerImage.setImageUrl(data.headImage, ApiManager.getInstance(getActivity()).getImageLoader());
        nameText.setText(data.nickName);
    }

    /**
     * Reload hook; does the same as a pull-down.
     */
    @Override
    public void reload() {
        refreshAll();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.userInfoLayout:
                intent = new Intent(getActivity(), MyInfoActivity.class);
                // Passes the last loaded user, which is null until UserInfoSuccessListener has
                // run.
                intent.putExtra("user", user);
                startActivity(intent);
                break;
            case R.id.totalIncomeLayout:
                startActivity(new Intent(getActivity(),TotalIncomeActivity.class));
                break;
            case R.id.monthIncomeLayout:
                startActivity(new Intent(getActivity(),MonthIncomeActivity.class));
                break;
            case R.id.balanceLayout:
                startActivity(new Intent(getActivity(),BalanceActivity.class));
                break;
            case R.id.monthDelete:

                // Moves the month before requesting it; the Prev listeners undo this step when no
                // data is shown. Example: a displayed month 3 becomes month 2, and month 2's
                // yyyyMM string is sent.
                monthCalendar.add(Calendar.MONTH, -1);
                loadPreviousMonthIncome(monthFormat.format(monthCalendar.getTime()));
                break;
            case R.id.monthAdd:
                // Same pattern going forward; NextMonthSuccessListener undoes the step when
                // checkResult flags the response.
                monthCalendar.add(Calendar.MONTH, 1);
                loadNextMonthIncome(monthFormat.format(monthCalendar.getTime()));
                break;
            case R.id.teamPerformanceLayout:
                intent = new Intent(getActivity(), TeamIncomeActivity.class);
                // Passes the displayed month as a yyyyMM string under EX_MONTH.
                intent.putExtra("EX_MONTH", monthFormat.format(monthCalendar.getTime()));
                startActivity(intent);
                break;
            case R.id.meClientLayout:
                startActivity(new Intent(getActivity(), MyClientActivity.class));
                break;
            case R.id.meInvitationLayout:
                startActivity(new Intent(getActivity(), InvitationActivity.class));
                break;
            case R.id.meDaibaodanLayout:
                startActivity(new Intent(getActivity(), DaibaodanRegister1Activity.class));
                break;
            case R.id.meAddLayout:
                startActivity(new Intent(getActivity(), AddressListActivity.class));
                break;
            case R.id.meVideoShare:
                startActivity(new Intent(getActivity(), VideoListActivity.class));
                break;
            case R.id.meIntentUser:
                startActivity(new Intent(getActivity(), IntentUserListActivity.class));
                break;
            case R.id.meShareLayout:
                // Item order matters: ShareDialogListener maps index 0 to the first entry and
                // index 1 to the second.
                new AlertDialog.Builder(getActivity()).setTitle("分享到").setItems(new String[]{"微信朋友圈", "微信好友"}, new ShareDialogListener(this)).show();
                break;
            case R.id.mePhoneLayout:
                // ACTION_CALL places the call directly instead of opening the dialer, and needs
                // the CALL_PHONE permission.
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:4000000000"));
                startActivity(callIntent);
                break;
            case R.id.meFeedBackLayout:
                FeedbackAgent agent = new FeedbackAgent(getActivity());
                agent.startFeedbackActivity();
                break;
            case R.id.meAboutLayout:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.meTripFundLayout:
                startActivity(new Intent(getActivity(), TripFundActivity.class));
                break;
            case R.id.meCarFundLayout:
                startActivity(new Intent(getActivity(),CarFundActivity.class));
                break;
            case R.id.meQQ:
                // startActivity throws ActivityNotFoundException when no installed app handles
                // this URI scheme; the user is told that QQ is missing.
                Intent qqIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("mqqwpa://im/chat?chat_type=crm&uin=100000001&version=1&src_type=web&web_src=null"));
                try {
                    startActivity(qqIntent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show(getActivity(), "未安装QQ");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so no further EventBus messages reach this fragment once it
        // is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEventMainThread(BaseEventBusMessage event) {
        switch (event.message) {
            case BaseEventBusMessage.USER_REFRESH:
                loadUserInfo();
                break;
            case BaseEventBusMessage.INCOME_REFRESH:
                loadCurrentMonthIncome();
                break;
            default:
                break;
        }
    }
}
