// Stand-in for the native document parser of io.gallero.sdk.barcode.GalleroSdkBarcodeDocumentParser
// (the SDK's native library is not available). vCards are parsed by ez-vcard; every other format
// has no served parser and answers "not parsed" (success false, no document).
package stubs.shadows;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.VCardVersion;
import ezvcard.io.json.JsonValue;
import ezvcard.io.scribe.ScribeIndex;
import ezvcard.io.scribe.VCardPropertyScribe;
import ezvcard.io.text.WriteContext;
import ezvcard.property.VCardProperty;

import io.gallero.common.Result;
import io.gallero.sdk.barcode.BarcodeDocumentFormat;
import io.gallero.sdk.barcode.BarcodeDocumentParserResult;
import io.gallero.sdk.barcode.GalleroSdkBarcodeDocumentParser;
import io.gallero.sdk.genericdocument.Field;
import io.gallero.sdk.genericdocument.FieldType;
import io.gallero.sdk.genericdocument.FieldValidationStatus;
import io.gallero.sdk.genericdocument.GenericDocument;
import io.gallero.sdk.genericdocument.GenericDocumentType;
import io.gallero.sdk.genericdocument.OcrResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Unit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(GalleroSdkBarcodeDocumentParser.class)
public class ShadowGalleroSdkBarcodeDocumentParser {

    private static final AtomicLong lastInstance = new AtomicLong();

    /** vCard property names → the entry document types that io.gallero.sdk.barcode.entity.VCard reads. */
    private static final Map<String, String> VCARD_ENTRIES = Map.ofEntries(
            Map.entry("SOURCE", "Source"), Map.entry("KIND", "Kind"), Map.entry("XML", "XML"),
            Map.entry("N", "Name"), Map.entry("FN", "FormattedName"), Map.entry("NICKNAME", "Nickname"),
            Map.entry("BDAY", "Birthday"), Map.entry("ANNIVERSARY", "Anniversary"), Map.entry("GENDER", "Gender"),
            Map.entry("ADR", "DeliveryAddress"), Map.entry("LABEL", "Label"), Map.entry("PHOTO", "Photo"),
            Map.entry("TEL", "TelephoneNumber"), Map.entry("EMAIL", "Email"), Map.entry("IMPP", "IMPP"),
            Map.entry("LANG", "Language"), Map.entry("TZ", "TimeZone"), Map.entry("GEO", "GeoLocation"),
            Map.entry("TITLE", "Title"), Map.entry("ROLE", "Role"), Map.entry("LOGO", "Logo"),
            Map.entry("AGENT", "Agent"), Map.entry("ORG", "Organisation"), Map.entry("MEMBER", "Member"),
            Map.entry("RELATED", "Related"), Map.entry("CATEGORIES", "Category"), Map.entry("NOTE", "Note"),
            Map.entry("PRODID", "ProductId"), Map.entry("REV", "Revision"), Map.entry("SOUND", "Sound"),
            Map.entry("UID", "UID"), Map.entry("CLIENTPIDMAP", "ClientPIDMap"), Map.entry("URL", "URL"),
            Map.entry("KEY", "PublicKey"), Map.entry("FBURL", "BusyTimeURL"),
            Map.entry("CALADRURI", "CalendarURIForRequests"), Map.entry("CALURI", "CalendarURI"),
            Map.entry("SORT-STRING", "SortString"), Map.entry("CLASS", "Classification"));

    @RealObject
    private GalleroSdkBarcodeDocumentParser realParser;

    private List<BarcodeDocumentFormat> acceptedFormats = List.of();

    @Implementation
    protected Result<Unit> initNative(List<BarcodeDocumentFormat> formats) {
        acceptedFormats = List.copyOf(formats);
        realParser.setNativeImplPtr(lastInstance.incrementAndGet());
        return new Result.Success<>(Unit.INSTANCE);
    }

    @Implementation
    protected Result<BarcodeDocumentParserResult> parseNative(String rawString) {
        GenericDocument document = parse(rawString, acceptedFormats);
        return new Result.Success<>(new BarcodeDocumentParserResult(document != null, document));
    }

    @Implementation
    public void disposeNative() {
        acceptedFormats = List.of();
        realParser.setNativeImplPtr(0);
    }

    /**
     * The document the text holds in one of the formats, or null when it is not parsed. The
     * barcode scanner's stand-in uses it for the extracted documents.
     */
    public static GenericDocument parse(String text, List<BarcodeDocumentFormat> formats) {
        if (!formats.contains(BarcodeDocumentFormat.VCARD)) return null;
        VCard vcard = Ezvcard.parse(text).first();
        return vcard == null ? null : vcardDocument(vcard);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static GenericDocument vcardDocument(VCard vcard) {
        VCardVersion version = vcard.getVersion();
        List<GenericDocument> entries = new ArrayList<>();
        entries.add(entry("Version", version.getVersion(), List.of(), List.of(version.getVersion())));
        ScribeIndex scribes = new ScribeIndex();
        WriteContext context = new WriteContext(version, null, false);
        for (VCardProperty property : vcard.getProperties()) {
            VCardPropertyScribe scribe = scribes.getPropertyScribe(property);
            String name = scribe.getPropertyName().toUpperCase();
            String type = VCARD_ENTRIES.getOrDefault(name, "Custom");
            String raw = scribe.writeText(property, context);
            // A property the wrapper has no entry for keeps its name in the raw value.
            if (type.equals("Custom")) raw = name + ":" + raw;
            // jCard form: one value, several values, or one structured value whose components
            // (e.g. family and given name) each become a Value in order.
            List<JsonValue> values = scribe.writeJson(property).getValues();
            if (values.size() == 1 && values.get(0).getArray() != null) values = values.get(0).getArray();
            List<String> texts = new ArrayList<>();
            for (JsonValue value : values) texts.add(text(value));
            entries.add(entry(type, raw, property.getParameters().getTypes(), texts));
        }
        return document("VCard", "VCard", List.of(), entries);
    }

    private static String text(JsonValue value) {
        if (value.getArray() != null) {
            List<String> items = new ArrayList<>();
            for (JsonValue item : value.getArray()) items.add(text(item));
            return String.join(",", items);
        }
        return value.getValue() == null ? "" : value.getValue().toString();
    }

    private static GenericDocument entry(String type, String raw, List<String> typeModifiers, List<String> values) {
        String path = "VCard." + type;
        List<Field> fields = new ArrayList<>();
        fields.add(field(path, "RawValue", raw));
        for (String modifier : typeModifiers) fields.add(field(path, "TypeModifier", modifier));
        for (String value : values) fields.add(field(path, "Value", value));
        return document(type, path, fields, List.of());
    }

    private static Field field(String documentPath, String name, String text) {
        FieldType type = new FieldType(name, documentPath + "." + name, "VCard.Entry." + name, null, null);
        return new Field(type, new OcrResult(text, 1.0), 1.0, null, List.of(), FieldValidationStatus.NONE, List.of());
    }

    private static GenericDocument document(String name, String path, List<Field> fields, List<GenericDocument> children) {
        return new GenericDocument(new GenericDocumentType(name, path, path, null), fields, children, List.of(), List.of(), null, 0.0, 0.0);
    }
}
