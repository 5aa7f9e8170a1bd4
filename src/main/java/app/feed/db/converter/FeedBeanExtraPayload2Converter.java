/*
 * Room type converter that stores a FeedBeanExtraPayload2 as a Gson JSON string and parses it back
 * on read, creating a new Gson for each call.
 */
package app.feed.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import me.analy.bs.inapi.request.api.feed.db.FeedBeanExtraPayload2;

public class FeedBeanExtraPayload2Converter {

    @TypeConverter
    public FeedBeanExtraPayload2 parsePayload2(String payloadJson) {
        // A null column value parses to null. A null payload is written by toJson as the text
        // null.
        return new Gson().fromJson(payloadJson, FeedBeanExtraPayload2.class);
    }

    @TypeConverter
    public String payload2ToString(FeedBeanExtraPayload2 payload) {
        return new Gson().toJson(payload);
    }
}
