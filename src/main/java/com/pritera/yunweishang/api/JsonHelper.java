/*
 * A Volley request that places its params according to the method, attaches the stored login token
 * as a cookie, and parses the reply with the shared Gson into responseType. Params collect in an
 * ordered list from the constructor and addParam. getUrl appends them as an encoded query for GET
 * and DELETE, and getParams returns them as form fields for other methods. A JsonRequestBody
 * replaces the body and its content type. parseNetworkResponse saves a new token before parsing,
 * and deliverResponse then hands the result to the listener.
 */
package com.pritera.yunweishang.api;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritera.yunweishang.manager.SettingsManager;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request whose reply is JSON parsed into the requested type. GET and DELETE carry their params
 * in the query, POST as form fields unless a JSON body is given. The login token travels in the
 * cookie __outh: taken from the reply's Set-Cookie and sent back with every request.
 */
public class JsonHelper<T> extends Request<T> {

    /** The one Gson of the app. */
    public static final Gson codec = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateTypeAdapter())
            .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
            .registerTypeAdapter(int.class, new IntegerTypeAdapter())
            .create();

    /** Name of the login cookie, and the settings key it is kept under. */
    public static final String TOKEN_COOKIE = "__outh";

    /**
     * Holds a raw body and its content type. When set, it replaces the form body built from
     * getParams, but GET and DELETE params still go into the query.
     */
    public static class JsonRequestBody {
        final String contentType;
        final byte[] data;

        public JsonRequestBody(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    private final Type responseType;
    private final JsonRequestBody body;
    private final Response.Listener<T> listener;
    private final List<RequestParam> params = new ArrayList<RequestParam>();

    /**
     * Taken when the request is built, so a request made just before a logout clears the token
     * still carries it.
     */
    private final String token;

    public JsonHelper(String url, int method, List<RequestParam> initParams, Type responseType, JsonRequestBody body,
                      Response.ErrorListener errorListener, Response.Listener<T> listener) {
        super(method, url, errorListener);
        if (initParams != null) {
            params.addAll(initParams);
        }
        this.responseType = responseType;
        this.body = body;
        this.listener = listener;
        this.token = getToken();
        // Replies depend on who is logged in.
        setShouldCache(false);
    }

    /**
     * Returns this so calls can be chained. The list is read each time getUrl or getParams runs.
     */
    public JsonHelper<T> addParam(RequestParam param) {
        params.add(param);
        return this;
    }

    /**
     * The stored login token, "" when there is none.
     */
    public static String getToken() {
        // The default is an empty string rather than null, so getHeaders can test the length
        // without a null check.
        return SettingsManager.getPreferences().getString(TOKEN_COOKIE, "");
    }

    private static boolean paramsInQuery(int method) {
        return method == Method.GET || method == Method.DELETE;
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        // Other methods, or an empty list, leave the base URL unchanged.
        if (!paramsInQuery(getMethod()) || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        if (url.indexOf('?') < 0) {
            builder.append('?');
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            builder.append('&');
        }
        try {
            for (int i = 0; i < params.size(); i++) {
                RequestParam param = params.get(i);
                // The separator goes only between pairs, giving for example "?phone=1&status=1"
                // with no trailing "&".
                if (i > 0) {
                    builder.append('&');
                }
                // URLEncoder uses form encoding, so a space becomes "+" and "+" becomes "%2B".
                builder.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this path is not taken in practice.
            throw new RuntimeException(e);
        }
        return builder.toString();
    }

    @Override
    protected Map<String, String> getParams() {
        // Returning null means Volley sends no form body, since these params already sit in the
        // query.
        if (paramsInQuery(getMethod())) {
            return null;
        }
        // LinkedHashMap keeps the insertion order. A key added twice keeps its first position but
        // takes the last value.
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (RequestParam param : params) {
            map.put(param.getKey(), param.getValue());
        }
        return map;
    }

    @Override
    public String getBodyContentType() {
        return body != null ? body.contentType : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws com.android.volley.AuthFailureError {
        return body != null ? body.data : super.getBody();
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        // When no token is stored, the Cookie header is left out rather than sent empty.
        if (token.length() > 0) {
            headers.put("Cookie", TOKEN_COOKIE + "=" + token);
        }
        return headers;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        String cookie = response.headers == null ? null : response.headers.get("Set-Cookie");
        if (cookie != null && cookie.startsWith(TOKEN_COOKIE + "=")) {
            int end = cookie.indexOf(';');
            // For "__outh=abc123; Path=/", the value starts after "__outh=" (index 7) and stops
            // before the first ";", giving "abc123". Without a ";" it runs to the end.
            String value = cookie.substring(TOKEN_COOKIE.length() + 1, end < 0 ? cookie.length() : end);
            // The token is saved before parsing, so even a reply that then fails to parse updates
            // it. The commit writes synchronously while Volley runs this method off the main
            // thread.
            SettingsManager.getPreferences().edit().putString(TOKEN_COOKIE, value).commit();
        }
        try {
            // The charset comes from the Content-Type header, falling back to UTF-8.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            T result = codec.fromJson(json, responseType);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any failure, including a JSON syntax error, becomes a ParseError delivered to the
            // error listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
