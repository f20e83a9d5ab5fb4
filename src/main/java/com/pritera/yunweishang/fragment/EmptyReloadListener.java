/*
 * Click handler for the base fragment's empty view. It runs the fragment's reload routine
 * directly, with the empty view as the argument.
 */
package com.pritera.yunweishang.fragment;

import android.view.View;

class EmptyReloadListener
	implements android.view.View.OnClickListener
{
		final BaseFragment fragment;

		EmptyReloadListener(BaseFragment basefragment)
		{
				fragment = basefragment;
		}

		/**
		 * Reloads only when a reload listener and an error view exist and the error view is not
		 * visible.
		 */
		public void onClick(View view)
		{
				if (fragment.reloadListener == null || fragment.errorView == null || fragment.errorView.getVisibility() == View.VISIBLE)
				{
						return;
				} else
				{
						// The empty view is hidden first so it does not stay over the reloaded
						// content.
						fragment.hideEmpty();
						fragment.reloadListener.onClick(view);
						return;
				}
		}
}
