/*
 * Converts Integer for Gson and accepts numbers sent as strings. Reading goes through the
 * element's string form: "42" and 42 both give 42, and an empty string gives 0. Text that is not a
 * whole number, such as "3.5", makes parseInt throw NumberFormatException.
 */
package com.pritera.yunweishang.api;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * 
 * Integer 类型
 * */
public class IntegerTypeAdapter implements JsonSerializer<Integer>,
		JsonDeserializer<Integer> {
	
	public JsonElement toJson(Integer src, Type typeOfSrc,
			JsonSerializationContext context) {
		return new JsonPrimitive(src);
	}
	
	public Integer fromJson(JsonElement json, Type typeOfT,
                            JsonDeserializationContext context)throws JsonParseException {
		String s = json.getAsString();
		// Empty string input is read as 0 instead of failing.
		if(TextUtils.isEmpty(s)) s = "0";
		return Integer.parseInt(s);
	}
	@Override
	public Integer deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		return this.fromJson(json, typeOfT, context);
	}

	@Override
	public JsonElement serialize(Integer src, Type typeOfSrc,
			JsonSerializationContext context) {
		return this.toJson(src, typeOfSrc, context);
	}
}
