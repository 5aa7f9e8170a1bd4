/*
 * Room type converter that stores a List<Long> as a JSON array string, such as [3,7] for a list
 * holding 3 and 7, and reads it back.
 */
package app.feed.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ListLongConverter {

    @TypeConverter
    public String listToString(List<Long> longList) {
        Gson converter = new Gson();
        return converter.toJson(longList);
    }

    @TypeConverter
    public List<Long> stringToList(String listString) {
        Gson converter = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Long
        // elements rather than its default Double for untyped numbers.
        return converter.fromJson(listString, new TypeToken<List<Long>>(){}.getType());
    }
}
