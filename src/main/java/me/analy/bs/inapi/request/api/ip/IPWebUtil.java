package me.analy.bs.inapi.request.api.ip;

import androidx.annotation.Keep;

import app.http.request.HttpRequest;
import app.ip.IpLocationHandler;

/**
 * Asks an IP lookup service for the country of the device's address. If it fails, IpLocationHandler
 * asks a second service once.
 */
public class IPWebUtil {

    /**
     * The lookup's address, the system property ip.lookup.url (the local stand-in server serves it
     * at /ip/). The first service's own address is not in the code, so without the setting this
     * lookup fails and the second service is asked.
     */
    public static String lookupUrl() {
        return System.getProperty("ip.lookup.url", "https://ip-lookup.invalid/json");
    }

    public static void requestLocation(Listener listener) {
        new HttpRequest(lookupUrl()).enqueue(new IpLocationHandler(listener));
    }

    public interface Listener {
        void onLocationResponse(LocationResponse response);
    }

    /**
     * The country as the lookup answers it: countryname and countrycode, or country_name and
     * country_code from the second service.
     */
    @Keep
    public static class LocationResponse {
        public String countryname;
        public String countrycode;
        public String country_name;
        public String country_code;

        @Override
        public String toString() {
            return "LocationResponse{countryname='" + countryname + "', countrycode='" + countrycode + "'}";
        }
    }
}
