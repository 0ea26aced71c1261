/*
 * Holds an immutable language code, translated text and source text, all nullable strings mapped
 * from Gson keys. It offers two getters, and its equals, hashCode and toString are based on all
 * three values.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

public final class Translate {
    @SerializedName("languageCode")
    @Nullable
    public final String languageCode;

    @SerializedName("translatedText")
    @Nullable
    public final String translatedText;

    @SerializedName("sourceText")
    @Nullable
    public final String sourceText;


    public Translate() {
        // Mask 7 masks all three arguments. This gives a null languageCode but empty
        // translatedText and sourceText, because the masked constructor defaults those two
        // differently.
        this(null,null, null,7,null);
    }

    public Translate(@Nullable String languageCode, @Nullable String translatedText, @Nullable String sourceText) {
        this.languageCode = languageCode;
        this.translatedText = translatedText;
        this.sourceText = sourceText;
    }

    @Nullable
    public String getSourceText() {
        return this.sourceText;
    }

    @Nullable
    public String getTranslatedText() {
        return this.translatedText;
    }


    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof Translate)) return false;
        Translate self = this;
        Translate other = (Translate) o;
        // Null-safe, case-sensitive string comparison; two null codes count as equal.
        if (!Intrinsics.areEqual(self.languageCode, other.languageCode)) return false;
        if (!Intrinsics.areEqual(self.translatedText, other.translatedText)) return false;
        if (!Intrinsics.areEqual(self.sourceText, other.sourceText)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Null strings contribute 0. Each earlier field is multiplied by 31 once per later field,
        // so languageCode carries a factor of 31^2 and sourceText none.
        int result = (this.languageCode == null ? 0 : this.languageCode.hashCode()) * 31;
        result = (result + (this.translatedText == null ? 0 : this.translatedText.hashCode())) * 31;
        return result + (this.sourceText != null ? this.sourceText.hashCode() : 0);
    }

    public String toString() {
        return "Translate(languageCode=" + this.languageCode + ", translatedText=" + this.translatedText + ", sourceText=" + this.sourceText + ")";
    }

    public Translate(String languageCode, String translatedText, String sourceText, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 nulls languageCode, while bits 2 and 4 replace the two texts with empty strings;
        // the marker is unused.
        this((mask & 1) != 0 ? null : languageCode, (mask & 2) != 0 ? "" : translatedText, (mask & 4) != 0 ? "" : sourceText);
    }

}
