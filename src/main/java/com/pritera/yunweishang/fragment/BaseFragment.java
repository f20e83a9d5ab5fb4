/*
 * Common base for fragments: it owns a frame with a loading overlay, an empty view and an error
 * view around the subclass content, and helpers to toggle them and to check request results. A
 * subclass supplies its content through one of the inflate hooks and registers its load routine
 * with setReloadListener. After that, a failed request calls handleVolleyError and the error view
 * appears. A tap on that view, or on the empty view, runs the same routine again.
 */
package com.pritera.yunweishang.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.api.RequestListResult;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.ToastUtil;

/**
 * Base of the tab fragments. onCreateView builds fragment_base and hands its content frame to the
 * subclass's inflate hook; the loading, empty and error views lie over that content.
 *
 * The hook has three names (inflateContent, onCreateContent, inflateView); each subclass overrides
 * one. onCreateView calls inflateContent, whose default calls onCreateContent, whose default calls
 * inflateView, so whichever one a subclass overrides runs.
 */
public class BaseFragment extends Fragment {

    /**
     * These view fields are null until onCreateView runs, which is why the show and hide methods
     * check them first.
     */
    View loadingView;
    View emptyView;
    ImageView emptyImage;
    TextView emptyText;
    /** Shown after a failed request; a tap hides it and calls reload(). */
    View errorView;
    /** Run by reload() and by a tap on the empty view (EmptyReloadListener). */
    View.OnClickListener reloadListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_base, container, false);
        loadingView = root.findViewById(R.id.fragment_base_loading);
        emptyView = root.findViewById(R.id.view_empty);
        emptyImage = (ImageView) root.findViewById(R.id.view_empty_image);
        emptyText = (TextView) root.findViewById(R.id.view_empty_text);
        errorView = root.findViewById(R.id.fragment_base_error);
        // Both listeners hold this fragment rather than the views, so they read reloadListener and
        // errorView at tap time and see a listener set after onCreateView.
        emptyView.setOnClickListener(new EmptyReloadListener(this));
        errorView.setOnClickListener(new ErrorReloadListener(this));
        // The content goes into the frame inside fragment_base, so the overlays share one root
        // with it.
        inflateContent(inflater, (ViewGroup) root.findViewById(R.id.fragment_base_content));
        return root;
    }

    /** Inflates the fragment's layout into container and binds it. */
    public void inflateContent(LayoutInflater inflater, ViewGroup container) {
        onCreateContent(inflater, container);
    }

    public void onCreateContent(LayoutInflater inflater, ViewGroup container) {
        inflateView(inflater, container);
    }

    public void inflateView(LayoutInflater inflater, ViewGroup container) {
    }

    /** The fragment's tab was shown or hidden by its host. */
    public void onShow() {
    }

    public void onHide() {
    }

    /** Loads the content again; the default runs the reload listener. */
    public void reload() {
        if (reloadListener != null) {
            // A reload started here always passes errorView as the clicked view, while a tap on
            // the empty view hands the listener the empty view instead.
            reloadListener.onClick(errorView);
        }
    }

    public void setReloadListener(View.OnClickListener listener) {
        reloadListener = listener;
    }

    public Context getHostContext() {
        // getActivity() returns null while the fragment is not attached, so callers get null then.
        return getActivity();
    }

    // ---- loading, empty and error views ----

    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void showEmpty(int drawableRes, String text) {
        if (emptyView != null) {
            // Only emptyView is checked; emptyImage and emptyText are bound from the same layout
            // in the same onCreateView call.
            emptyImage.setImageResource(drawableRes);
            emptyText.setText(text);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    // ---- errors ----

    /** Shows a toast for a failed request and the error view with its reload tap. */
    public void handleVolleyError(VolleyError error) {
        if (errorView != null) {
            // The toast is still shown when onCreateView has not run and there is no error view.
            errorView.setVisibility(View.VISIBLE);
        }
        ToastUtil.show(getActivity(), BaseActivity.getErrorMessage(error));
    }

    public void handleError(VolleyError error) {
        handleVolleyError(error);
    }

    /** True when the result is an error (missing, or a non-zero code); its message is shown. */
    public boolean checkResult(RequestResult<?> result) {
        // Both overloads behave the same for the two result types: a null result returns true
        // without calling isErrorCode.
        return result == null || BaseActivity.isErrorCode(getActivity(), result.code, result.message);
    }

    public boolean checkResult(RequestListResult<?> result) {
        return result == null || BaseActivity.isErrorCode(getActivity(), result.code, result.message);
    }

    public boolean checkResultError(RequestResult<?> result) {
        return checkResult(result);
    }

    /** Subclasses that register with EventBus override this; the base registers nothing. */
    public void onEventMainThread(BaseEventBusMessage message) {
    }
}
