/*
 * Volley error callback for the category request of MallFrament: it hides the loading indicator
 * first, then passes the error to the fragment's handleVolleyError.
 */
package com.pritera.yunweishang.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CategoryErrorListener
	implements Response.ErrorListener
{
		final MallFrament fragment;

		CategoryErrorListener(MallFrament fragment)
		{
				this.fragment = fragment;
		}

		public void onErrorResponse(VolleyError volleyerror)
		{
				fragment.hideLoading();
				fragment.handleVolleyError(volleyerror);
		}
}
