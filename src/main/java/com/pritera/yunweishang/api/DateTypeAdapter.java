/*
 * Converts Date to and from JSON as whole Unix seconds. Serialising divides milliseconds by 1000
 * and drops the remainder, so 1500 ms is written as 1. Reading multiplies the int by 1000L, so 1
 * becomes 1000 ms; milliseconds are lost on a round trip.
 */
package com.pritera.yunweishang.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

/**
 *
 * Date 序列化和反序列化
 */
public class DateTypeAdapter implements JsonSerializer<Date>,
		JsonDeserializer<Date> {
	
	public JsonElement toJson(Date src, Type typeOfSrc,
			JsonSerializationContext context) {
		return new JsonPrimitive(src.getTime() / 1000);
	}
	
	public Date fromJson(JsonElement json, Type typeOfT,
						 JsonDeserializationContext context)throws JsonParseException {
		// The long literal makes the multiply happen in long, so seconds near the int limit do not
		// overflow.
		return new Date(json.getAsInt() * 1000L);
	}
	@Override
	public Date deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		return this.fromJson(json, typeOfT, context);
	}

	@Override
	public JsonElement serialize(Date src, Type typeOfSrc,
			JsonSerializationContext context) {
		return this.toJson(src, typeOfSrc, context);
	}
}
