/*
 * Resolves display text against a string map reached through the composition's ConfigHolder: text
 * starting with "?" has every "?" removed and is looked up, falling back to the stripped key when
 * no entry exists, and other text is returned unchanged. Buttons, styled text and plain strings
 * each get the same rule; only the button variant remembers its result. A millisecond clock sits
 * alongside.
 */
package unnamed;

import io.gallero.sdk.ui_v2.common.ButtonConfiguration;
import io.gallero.sdk.ui_v2.common.StyledText;

import java.util.Map;

import kotlin.text.StringsKt;

public abstract class TextResolver {
    public static final long monotonicMillis() {
        // Built on System.nanoTime, so it only measures elapsed time; integer division truncates,
        // e.g. 2,500,000 ns gives 2 ms.
        return System.nanoTime() / 1000000L;
    }

    public static final String resolveButtonText(ButtonConfiguration buttonConfiguration, rc0 composableContext) {
        buttonConfiguration.getClass();
        zc0 composer = (zc0) composableContext;
        composer.W(1810003389);
        ConfigHolder configHolder = (ConfigHolder) composer.j(ConfigHolderLocal.a);
        composer.W(1849434622);
        Object remembered = composer.L();
        // The text is computed and stored with g0 only when L() returns pc0.a; otherwise the
        // string L() returned is reused as is, so later changes to the button text or the map are
        // not seen here.
        if (remembered == pc0.a) {
            String text;
            // Texts marked with "?" are keys into the string map; an unknown key falls back to the key itself.
            if (StringsKt.startsWith(buttonConfiguration.getText(), "?", false)) {
                FontRequestHolder fontRequestHolder = configHolder.c;
                // replace drops every "?", not just the leading one: "?a?b" becomes the key "ab".
                text = StringsKt.replace(buttonConfiguration.getText(), "?", "", false);
                String mapped = (String) ((Map) fontRequestHolder.b).get(text);
                if (mapped != null) {
                    text = mapped;
                }
            } else {
                text = buttonConfiguration.getText();
            }
            remembered = text;
            composer.g0(remembered);
        }
        String str = (String) remembered;
        composer.p(false);
        composer.p(false);
        return str;
    }

    public static final String resolveStyledText(StyledText styledText, rc0 composableContext) {
        String text;
        styledText.getClass();
        zc0 composer = (zc0) composableContext;
        composer.W(-608819099);
        ConfigHolder configHolder = (ConfigHolder) composer.j(ConfigHolderLocal.a);
        if (StringsKt.startsWith(styledText.getText(), "?", false)) {
            FontRequestHolder fontRequestHolder = configHolder.c;
            text = StringsKt.replace(styledText.getText(), "?", "", false);
            String mapped = (String) ((Map) fontRequestHolder.b).get(text);
            if (mapped != null) {
                text = mapped;
            }
        } else {
            text = styledText.getText();
        }
        composer.p(false);
        return text;
    }

    public static final String resolveText(String str, rc0 composableContext) {
        str.getClass();
        // Unlike the other two resolvers, this one calls no W or p and remembers nothing; the
        // lookup runs on every call.
        ConfigHolder configHolder = (ConfigHolder) ((zc0) composableContext).j(ConfigHolderLocal.a);
        if (StringsKt.startsWith(str, "?", false)) {
            FontRequestHolder fontRequestHolder = configHolder.c;
            String key = StringsKt.replace(str, "?", "", false);
            String mapped = (String) ((Map) fontRequestHolder.b).get(key);
            // A missing entry returns the stripped key, e.g. "?title" with no mapping gives
            // "title".
            if (mapped == null) {
                return key;
            }
            return mapped;
        }
        return str;
    }
}
