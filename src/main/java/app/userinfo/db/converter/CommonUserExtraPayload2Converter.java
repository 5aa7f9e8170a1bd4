/*
 * Lets Room store a CommonUserExtraPayload2 as a JSON string in a TEXT column and read it back,
 * using a new Gson on each call. A null column value reads back as null.
 */
package app.userinfo.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import me.analy.bs.inapi.request.api.userinfo.db.CommonUserExtraPayload2;

public class CommonUserExtraPayload2Converter {
    @TypeConverter
    public CommonUserExtraPayload2 fromJson(String json) {
        Gson paramGson = new Gson();
        return paramGson.fromJson(json, CommonUserExtraPayload2.class);
    }

    @TypeConverter
    public String toJson(CommonUserExtraPayload2 payload) {
        return new Gson().toJson(payload);
    }
}
