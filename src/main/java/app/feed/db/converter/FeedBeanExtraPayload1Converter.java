/*
 * Room type converter that stores a FeedBeanExtraPayload1 as a Gson JSON string and parses it back
 * on read, creating a new Gson for each call.
 */
package app.feed.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import me.analy.bs.inapi.request.api.feed.db.FeedBeanExtraPayload1;

public class FeedBeanExtraPayload1Converter {

    @TypeConverter
    public FeedBeanExtraPayload1 parsePayload1(String payloadJson) {
        // A null column value parses to null. A null payload is written by toJson as the text
        // null.
        return new Gson().fromJson(payloadJson, FeedBeanExtraPayload1.class);
    }

    @TypeConverter
    public String payload1ToString(FeedBeanExtraPayload1 payload) {
        return new Gson().toJson(payload);
    }
}
