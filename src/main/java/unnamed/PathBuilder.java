/*
 * Holds one list that moveTo, horizontalLineTo and verticalLineTo append segment objects to, and
 * that get reads by index. zza, through parseAuthorizedDomains, replaces that list with the
 * strings of a JSON "authorizedDomains" array. Parsing swaps in a new list, so anything appended
 * before it is dropped.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzagb;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PathBuilder implements PathSegmentsProvider, DomainConfig {
    public ArrayList segments;

    public PathBuilder() {
        segments = new ArrayList(32);
    }

    public void horizontalLineTo(float f) {
        segments.add(new HorizontalLineSegment(f));
    }

    @Override
    public PathSegment get(int index) {
        return (LineSegment) segments.get(index);
    }

    public void moveTo(float x, float y) {
        segments.add(new MoveSegment(x, y));
    }

    public void verticalLineTo(float y) {
        segments.add(new VerticalLineSegment(y));
    }

    @Override
    public DomainConfig zza(String json) throws zzagb {
        parseAuthorizedDomains(json);
        return this;
    }

    public void parseAuthorizedDomains(String jsonString) throws zzagb {
        try {
            JSONObject jSONObject = new JSONObject(jsonString);
            segments = new ArrayList();
            JSONArray optJSONArray = jSONObject.optJSONArray("authorizedDomains");
            // A missing or non-array authorizedDomains value leaves the new list empty rather than
            // failing.
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    segments.add(optJSONArray.getString(i));
                }
            }
        } catch (JSONException e) {
            // JSON errors are rethrown as the zzagb that JsonParseErrors.create builds from the
            // exception and the input.
            throw JsonParseErrors.create(e, "", jsonString);
        }
    }

    /**
     * Leaves segments null until parseAuthorizedDomains assigns it, so a parse must come before
     * any append or get.
     */
    public PathBuilder(int i) {
    }
}
