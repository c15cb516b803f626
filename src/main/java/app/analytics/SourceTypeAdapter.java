/*
 * Maps small integer codes to display names and to constant-style names, and serves as a message
 * adapter for MessagesThreadRepository. Reading is handed to MessagesThreadRepository.parse.
 * Writing casts the message to SourceEntry, encodes it into a string with the repository's shared
 * encoder and returns the UTF-8 bytes. The lookups come in pairs with shared numbering: codes 1 to
 * 14 for categories and 1 to 4 for view tracking strategies. In each pair, the first method throws
 * on an unknown code while the second returns the text "null".
 */
package app.analytics;

import android.util.JsonReader;

import model.SourceEntry;

import mapping.SchoolAppMapper;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import util.AttachmentTypes;

import encoding.SourceEncoder;

public final class SourceTypeAdapter implements MessagesThreadRepository.Adapter, SchoolAppMapper {

    /**
     * Copies the entries into a fresh HashMap before wrapping it, so later changes to the argument
     * do not show through the returned read-only view; writes to the result throw
     * UnsupportedOperationException.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    /**
     * The count 14 equals the number of codes that categoryName and categoryConstantName accept.
     */
    public static int[] constantValues() {
        return AttachmentTypes.ordinals(14);
    }

    /**
     * Codes outside 1 to 14 reach throw null, which raises a NullPointerException; for example, 3
     * gives "analytics" and 15 throws.
     */
    public static String categoryName(int value) {
        switch (value) {
            case 1: {
                return "ad";
            }
            case 2: {
                return "advertising";
            }
            case 3: {
                return "analytics";
            }
            case 4: {
                return "cdn";
            }
            case 5: {
                return "content";
            }
            case 6: {
                return "customer-success";
            }
            case 7: {
                return "first party";
            }
            case 8: {
                return "hosting";
            }
            case 9: {
                return "marketing";
            }
            case 10: {
                return "other";
            }
            case 11: {
                return "social";
            }
            case 12: {
                return "tag-manager";
            }
            case 13: {
                return "utility";
            }
            case 14: {
                return "video";
            }
        }
        throw null;
    }

    /**
     * Accepts 1 to 4 only; any other value throws a NullPointerException through throw null.
     */
    public static String viewTrackingStrategyName(int value) {
        switch (value) {
            case 1: {
                return "ActivityViewTrackingStrategy";
            }
            case 2: {
                return "FragmentViewTrackingStrategy";
            }
            case 3: {
                return "MixedViewTrackingStrategy";
            }
            case 4: {
                return "NavigationViewTrackingStrategy";
            }
        }
        throw null;
    }

    /**
     * Unlike categoryName, an unknown ordinal such as 0 returns the four-letter string "null"
     * instead of throwing.
     */
    public static String categoryConstantName(int categoryOrdinal) {
        switch (categoryOrdinal) {
            case 1: {
                return "AD";
            }
            case 2: {
                return "ADVERTISING";
            }
            case 3: {
                return "ANALYTICS";
            }
            case 4: {
                return "CDN";
            }
            case 5: {
                return "CONTENT";
            }
            case 6: {
                return "CUSTOMER_SUCCESS";
            }
            case 7: {
                return "FIRST_PARTY";
            }
            case 8: {
                return "HOSTING";
            }
            case 9: {
                return "MARKETING";
            }
            case 10: {
                return "OTHER";
            }
            case 11: {
                return "SOCIAL";
            }
            case 12: {
                return "TAG_MANAGER";
            }
            case 13: {
                return "UTILITY";
            }
            case 14: {
                return "VIDEO";
            }
            default: {
                return "null";
            }
        }
    }

    public static String viewTrackingStrategyConstantName(int viewTrackingStrategyValue) {
        switch (viewTrackingStrategyValue) {
            case 1: {
                return "ACTIVITYVIEWTRACKINGSTRATEGY";
            }
            case 2: {
                return "FRAGMENTVIEWTRACKINGSTRATEGY";
            }
            case 3: {
                return "MIXEDVIEWTRACKINGSTRATEGY";
            }
            case 4: {
                return "NAVIGATIONVIEWTRACKINGSTRATEGY";
            }
            default: {
                return "null";
            }
        }
    }

    @Override
    public final Object read(JsonReader rawJsonReader) {
        return MessagesThreadRepository.parse(rawJsonReader);
    }

    /** Encodes the entry as JSON and returns it as UTF-8 bytes; encoding errors are ignored. */
    @Override
    public final Object apply(Object message) {
        // A message of any other type fails here with a ClassCastException before any encoding
        // starts.
        SourceEntry entry = (SourceEntry) message;
        SourceEncoder encoder = MessagesThreadRepository.encoder;
        StringWriter writer = new StringWriter();
        try {
            if (false) {
                throw (IOException) null;
            }
            encoder.encode(entry, writer);
        } catch (IOException e) {
        }
        // If encode threw partway, whatever it had written so far is returned, which may be an
        // empty array.
        return writer.toString().getBytes(Charset.forName("UTF-8"));
    }
}
