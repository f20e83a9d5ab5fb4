/*
 * Every screen's layout goes into the frame of view_base through wrapContent, which also finds the
 * title bar and empty view views. Those members therefore work only after setContentView, or do
 * nothing before it where a null check guards them. The not-logged-in receiver is registered only
 * between onResume and onPause. onDestroy dismisses both dialogs and removes any leftover EventBus
 * registration. Error checks return a boolean and show the toast themselves, so callers only test
 * the result.
 */
package com.pritera.yunweishang.activity.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.api.RequestListResult;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.ScreenUtils;
import com.pritera.yunweishang.util.ToastUtil;
import com.umeng.update.UmengUpdateAgent;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

/**
 * Base of every screen. setContentView puts the screen's layout under a title bar (back view,
 * title, right button) with an empty view over it. It also holds the loading dialog, the error
 * reports, the update check and the not-logged-in receiver.
 *
 * Subclasses and listeners call several names for one behaviour. One member does the work and the
 * others call it, so an override in a subclass is honoured whichever name is called: showProgress
 * and hideProgress do the work, showLoading and hideLoading call them, and every other show or
 * hide name calls showLoading or hideLoading.
 */
public class BaseActivity extends FragmentActivity {

    /** The update prompt, kept by UpdateListener so only one is open. */
    AlertDialog updateDialog;

    private TextView titleView;
    private View backView;
    private ImageView rightView;
    private ViewGroup contentView;
    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    /**
     * Created on the first show and kept, so each screen has at most one loading dialog.
     */
    private ProgressDialog loadingDialog;
    /**
     * Created in onCreate so that it exists before the first onResume registers it.
     */
    private NoLoginReceiver noLoginReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        noLoginReceiver = new NoLoginReceiver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the screen in front answers the broadcast, so the login screen opens once.
        LocalBroadcastManager.getInstance(this).registerReceiver(noLoginReceiver,
                new IntentFilter("com.calnenix.android.storesecretary.RECEIVER_NO_LOGIN"));
    }

    @Override
    protected void onPause() {
        // Unregistering here pairs with the registration in each onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(noLoginReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A dialog still open when its activity is destroyed would leak its window, so both
        // dialogs are dismissed here.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        // Some screens register with EventBus and leave it to the base to unregister them; a gone
        // screen would go on answering events (a later 211 re-sent a proxy registration).
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    // ---- content and title bar ----

    @Override
    public void setContentView(int layoutResID) {
        ViewGroup content = wrapContent();
        // Inflating against the frame without attaching gives the layout the frame's layout
        // params; index 0 puts it first in the frame, below any views view_base already placed
        // there.
        content.addView(getLayoutInflater().inflate(layoutResID, content, false), 0);
    }

    @Override
    public void setContentView(View view) {
        wrapContent().addView(view, 0);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Same wrapping as the resource version, but with the caller's layout params.
        wrapContent().addView(view, 0, params);
    }

    /** Sets view_base as the window content and returns the frame the screen's layout goes in. */
    private ViewGroup wrapContent() {
        // Each call replaces the whole window content, so calling setContentView again rebuilds
        // the title bar and looks up every view field anew.
        super.setContentView(R.layout.view_base);
        contentView = (ViewGroup) findViewById(R.id.view_base_content);
        titleView = (TextView) findViewById(R.id.view_header_title);
        backView = findViewById(R.id.view_header_mLyerLeft);
        rightView = (ImageView) findViewById(R.id.view_header_right);
        emptyView = findViewById(R.id.view_empty);
        emptyImage = (ImageView) findViewById(R.id.view_empty_image);
        emptyText = (TextView) findViewById(R.id.view_empty_text);
        backView.setOnClickListener(new ActivityFinishListener(this));
        // The current title is copied in now, because any earlier onTitleChanged had no titleView
        // to fill.
        titleView.setText(getTitle());
        return contentView;
    }

    /** Activity.setTitle(int|CharSequence) ends here, so every title name fills the bar. */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Before setContentView, setTitle only records the title, and wrapContent shows it later.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setBasicTitle(String title) {
        setTitleText(title);
    }

    public void setActivityTitle(String title) {
        setTitleText(title);
    }

    public void setHeaderTitle(String title) {
        setTitleText(title);
    }

    /** Replaces the back view's default listener, which finishes the screen. */
    public void setHeaderLeftListener(View.OnClickListener listener) {
        // Needs setContentView first; backView is null before it.
        backView.setOnClickListener(listener);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        setHeaderLeftListener(listener);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        setHeaderLeftListener(listener);
    }

    /** Shows the right button of the title bar with the given image. */
    public void setRightButton(int drawableRes, View.OnClickListener listener) {
        rightView.setImageResource(drawableRes);
        rightView.setOnClickListener(listener);
        // The right button shows only after this is called.
        rightView.setVisibility(View.VISIBLE);
    }

    public void setRightIcon(int drawableRes, View.OnClickListener listener) {
        setRightButton(drawableRes, listener);
    }

    // ---- empty view ----

    public void showEmptyView(boolean show) {
        // Before setContentView there is no empty view, so this does nothing.
        if (emptyView != null) {
            emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void showEmptyView() {
        showEmptyView(true);
    }

    public void showEmptyView(int drawableRes, String text, boolean show) {
        // The image and text change only once the view exists; the visibility still goes through
        // showEmptyView either way.
        if (emptyView != null) {
            emptyImage.setImageResource(drawableRes);
            emptyText.setText(text);
        }
        showEmptyView(show);
    }

    // ---- loading indicator ----

    /** Shows the loading dialog; a new load also takes away an empty view left from the last. */
    public void showProgress() {
        showEmptyView(false);
        // A finishing activity gets no dialog, though the empty view above is hidden even then.
        if (!isFinishing()) {
            loadingDialog().show();
        }
    }

    /** Hides whatever indicator is shown; safe when none is. */
    public void hideProgress() {
        // The dialog is kept after dismissal and shown again on the next showProgress.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private ProgressDialog loadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        return loadingDialog;
    }

    public void showLoading() {
        showProgress();
    }

    public Dialog showProgressDialog() {
        return showLoadingDialog();
    }

    public void showProgressView() {
        showLoading();
    }

    /** Shows the loading dialog and returns it, so the caller can make it non-cancelable. */
    public Dialog showLoadingDialog() {
        // The returned dialog is the one showProgress displayed, since loadingDialog() reuses the
        // same instance.
        showLoading();
        return loadingDialog();
    }

    public Dialog getProgressDialog() {
        // Despite the getter's name, this also shows the dialog.
        return showLoadingDialog();
    }

    public Dialog getLoadingDialog() {
        // Like getProgressDialog, this shows the dialog as well as returning it.
        return showLoadingDialog();
    }

    public void hideLoading() {
        hideProgress();
    }

    public void dismissProgress() {
        hideLoading();
    }

    public void dismissLoadingDialog() {
        hideLoading();
    }

    public void dismissProgressDialog() {
        hideLoading();
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void hideDialog() {
        hideLoading();
    }

    public void hideLoadingDialog() {
        hideLoading();
    }

    public void hideProgressView() {
        hideLoading();
    }

    public void hideUploadProgress() {
        hideLoading();
    }

    // A request has ended: the listeners call these beside a hide call.

    public void onRequestFinished() {
        // This and the three methods below only hide the loading dialog.
        hideLoading();
    }

    public void stopLoadMore() {
        hideLoading();
    }

    public void finishLoading() {
        hideLoading();
    }

    public void resetSubmitting() {
        hideLoading();
    }

    // ---- errors ----

    /** Shows a toast for a failed request. */
    public void handleVolleyError(VolleyError error) {
        // The toast text is chosen by getErrorMessage from the error's class.
        ToastUtil.show(this, getErrorMessage(error));
    }

    public void showError(VolleyError error) {
        handleVolleyError(error);
    }

    public void handleError(VolleyError error) {
        handleVolleyError(error);
    }

    public void showNetworkResponseError(VolleyError error) {
        handleVolleyError(error);
    }

    public static String getErrorMessage(VolleyError error) {
        // Timeouts and server errors get their own messages; every other kind of error falls to
        // the network-connection message.
        if (error instanceof TimeoutError) {
            return "请求超时，请稍后重试";
        } else if (error instanceof ServerError) {
            return "服务器出错了，请稍后重试";
        }
        return "网络连接失败，请检查网络";
    }

    /**
     * True when the result is an error: a missing result or a non-zero code. The server's message
     * is shown; the caller then stops.
     */
    public boolean handleResultError(RequestResult<?> result) {
        // A null result counts as an error without any toast. Otherwise isErrorCode shows the
        // server's message for any code other than RESULT_SUCESS.
        return result == null || isErrorCode(this, result.code, result.message);
    }

    public boolean hasError(RequestListResult<?> result) {
        // The same rule, applied to list results.
        return result == null || isErrorCode(this, result.code, result.message);
    }

    /** True for a non-zero code, whose message is shown; BaseFragment checks its results here too. */
    public static boolean isErrorCode(Context context, int code, String message) {
        if (code != RequestResult.RESULT_SUCESS) {
            ToastUtil.show(context, message);
        }
        return code != RequestResult.RESULT_SUCESS;
    }

    public boolean hasError(RequestResult<?> result) {
        // These aliases all show the toast as a side effect, so checking one result with two of
        // them shows the message twice.
        return handleResultError(result);
    }

    public boolean isError(RequestResult<?> result) {
        return handleResultError(result);
    }

    public boolean isResultError(RequestResult<?> result) {
        return handleResultError(result);
    }

    public boolean checkResult(RequestResult<?> result) {
        return handleResultError(result);
    }

    public boolean handleRequestError(RequestResult<?> result) {
        return handleResultError(result);
    }

    public boolean checkResultError(RequestResult<?> result) {
        return handleResultError(result);
    }

    // ---- context ----

    public Context getContext() {
        // Returns the activity itself, not the application context.
        return this;
    }

    public Context getActivityContext() {
        return getContext();
    }

    public Context getShareContext() {
        return getContext();
    }

    // ---- version and update ----

    public String getVersionName() {
        return ScreenUtils.getVersionName(this);
    }

    /** Asks the update service for a newer version; UpdateListener shows the prompt. */
    public void checkUpdate(boolean showNoUpdateToast) {
        // The library's own popup is turned off, so UpdateListener decides what to show.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        // The listener holds the activity only through a WeakReference, so a late reply does not
        // keep a closed screen alive.
        UmengUpdateAgent.setUpdateListener(new UpdateListener(
                new WeakReference<BaseActivity>(this), showNoUpdateToast));
        UmengUpdateAgent.update(this);
    }

    /** Subclasses that register with EventBus override this; the base registers nothing. */
    public void onEventMainThread(BaseEventBusMessage message) {
    }
}
