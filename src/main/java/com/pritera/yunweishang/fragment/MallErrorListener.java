/*
 * Volley error callback tied to MallFrament that hides the loading indicator and passes the error
 * to the fragment's handleVolleyError.
 */
package com.pritera.yunweishang.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MallErrorListener
	implements Response.ErrorListener
{
		final MallFrament fragment;

		MallErrorListener(MallFrament fragment)
		{
				this.fragment = fragment;
		}

		public void onErrorResponse(VolleyError volleyerror)
		{
				fragment.hideLoading();
				fragment.handleVolleyError(volleyerror);
		}
}
