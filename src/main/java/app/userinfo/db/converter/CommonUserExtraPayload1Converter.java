/*
 * Lets Room store a CommonUserExtraPayload1 as a JSON string in a TEXT column and read it back,
 * using a new Gson on each call. A null column value reads back as null.
 */
package app.userinfo.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import me.analy.bs.inapi.request.api.userinfo.db.CommonUserExtraPayload1;

public class CommonUserExtraPayload1Converter {
    @TypeConverter
    public CommonUserExtraPayload1 fromJson(String json) {
        Gson paramGson = new Gson();
        return paramGson.fromJson(json, CommonUserExtraPayload1.class);
    }

    @TypeConverter
    public String toJson(CommonUserExtraPayload1 payload) {
        return new Gson().toJson(payload);
    }
}
